/*
 * Holds one entry of a phone list, together with its danger, spam and list flags. The first
 * constructor rebuilds an entry from stored data, keeping the number as given for default entries
 * and otherwise Base64-decoding and decrypting it with the app-wide cipher. The second constructor
 * takes every value in plain form. getDisplayComment builds the text shown for the entry from its
 * own comment, a preference or a resource string, and adds a list title for template entries.
 * getNumber prefers cachedNumber for those template entries.
 */
package model;

import android.util.Base64;

import java.util.Date;

import app.util.Logger;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import crypto.CipherState;

/**
 * Class telephone number
 */
public class PhoneNumber {

	// Attributes
	public int id;
	/**
	 * When true, the first constructor stores storedNumber as plain text and turns on
	 * useTemplateTitle.
	 */
	public boolean isDefault;
	public String number;
	/**
	 * Read only by getNumber, and only when useTemplateTitle is set; nothing in this class assigns
	 * it.
	 */
	public String cachedNumber;
	public String comment;
	/**
	 * Set only by the first constructor for default entries; it makes getDisplayComment append a
	 * title and getNumber prefer cachedNumber.
	 */
	public boolean useTemplateTitle;
	public String countryCode;

	/**
	 * Milliseconds since the epoch at the moment this object was built.
	 */
	public long createdTime;

	/**
	 * In getDisplayComment, 0 picks the black-list title and any other value picks the white-list
	 * title, unless isAdaptive is set.
	 */
	public int listType;

	public boolean isNotDanger;
	public boolean isSpam;
	public boolean isDanger;

	public int type;
	public String bodySms;
	public boolean isSpecial;

	public boolean isUndefined;

	public boolean isAdaptive;
	public boolean isFromContact;
	public boolean isSms;

	/**
	 * Default entries keep the plain number as given and get the template title. All others treat
	 * storedNumber as Base64 ciphertext and decrypt it.
	 */
	public PhoneNumber(int id, boolean isDefault, String countryCode, String storedNumber, String comment,
	                   int listType, boolean isAdaptive, boolean isNotDanger, boolean isSpam, boolean isUndefined){
		this.id = id;
		this.isDefault = isDefault;
		if (isDefault) {
			number = storedNumber;
			this.comment = comment;
			useTemplateTitle = true;
		} else {
			// With no storedNumber or no cipher, number stays null and only countryCode is
			// kept.
			if (storedNumber!=null) {
				// The cipher is read from the app singleton at construction, so it must be set up
				// before non-default entries are built.
				CipherState cipher = App.getInstance().cipher;
				if (cipher!=null) {
					byte[] encoded = storedNumber.getBytes();
					byte[] decoded = null;
					try {
						// Decode the Base64 to get original binary data
						decoded = Base64.decode(encoded, Base64.DEFAULT);
						// Decrypt the data
						decoded = cipher.cipher.doFinal(decoded);
					} catch (Exception e) {
						// A decode or decrypt failure is only logged, so the constructor never
						// throws here and number stays null.
						Logger.logError(e.getLocalizedMessage());
						decoded = null;
					}
					if (decoded != null) {
						// The plaintext bytes become text in the platform default charset.
						number = new String(decoded);
					}
				}
			}
			this.countryCode = countryCode;
			this.comment = comment;
		}
		this.listType = listType;
		this.isNotDanger = isNotDanger;
		this.isSpam = isSpam;
		// Both flags are set here as the opposite of isNotDanger.
		isSpecial = !isNotDanger;
		isDanger = !isNotDanger;
		this.isUndefined = isUndefined;
		this.isAdaptive = isAdaptive;
		// This is taken at construction, so it gives the time this object was built rather than
		// any stored value.
		createdTime = new Date().getTime();
	}

	/**
	 * Leaves id at 0 and isDefault and useTemplateTitle false, so getNumber returns number and
	 * getDisplayComment adds no title.
	 */
	public PhoneNumber(String number, String comment, int listType, boolean isNotDanger,
	                   boolean isSpam, boolean isSpecial, int type,  boolean isUndefined,
	                   boolean isAdaptive, boolean isSms, String bodySms){
		this.number = number;
		this.comment = comment;
		this.listType = listType;
		createdTime = new Date().getTime();
		this.isNotDanger = isNotDanger;
		this.isSpam = isSpam;
		this.isSpecial = isSpecial;
		// Here isSpecial comes from its own argument, while isDanger is still the inverse of
		// isNotDanger.
		isDanger = !isNotDanger;
		this.type = type;
		this.isUndefined = isUndefined;
		this.isAdaptive = isAdaptive;
		// Type 4 is the only value that sets isFromContact.
		if (type==4) isFromContact = true;
		this.isSms = isSms;
		this.bodySms = bodySms;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TelephoneNumber{");
		sb.append("id=").append(id);
		sb.append(", is_default=").append(isDefault);
		sb.append(", number='").append(number).append('\'');
		sb.append(", comment='").append(comment).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * comment must be non-null, since isEmpty is called on it. Example: comment "" and preference
	 * "x" give "x"; with useTemplateTitle set, isAdaptive false and listType 0, the result is "x /
	 * " followed by the black-list title.
	 */
	public String getDisplayComment() {
		String defaultComment = "";
		if (comment.isEmpty()) {
			String pref = PrefsStore.getStringPref("default_comment");
			// An empty preference falls back to the default comment held in the app resources.
			if (pref.isEmpty()) {
				defaultComment = App.getInstance().getResources().getString(
						R.string.pref_title_default_comment_default);
			} else {
				defaultComment = PrefsStore.getStringPref("default_comment");
			}
		}
		String c = comment.isEmpty() ? defaultComment : comment;
		if (useTemplateTitle) {
			String title;
			// isAdaptive takes precedence, so an adaptive entry gets the adaptive title whatever
			// its listType.
			if (!isAdaptive) {
				if (listType==0) {
					title = App.getInstance().getResources().getString(
							R.string.main_menu_template_db_black_list_title);
				} else {
					title = App.getInstance().getResources().getString(
							R.string.main_menu_template_db_white_list_title);
				}
			} else {
				title = App.getInstance().getResources().getString(
						R.string.main_menu_template_db_black_list_adaptive_title);
			}
			c = c + " / " + title;
		}
		return c;
	}

	public String getNumber() {
		// Non-template entries always return number, even when cachedNumber is set.
		if (useTemplateTitle & cachedNumber!=null) {
			return cachedNumber;
		}
		return number;
	}
}
