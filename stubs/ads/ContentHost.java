// Stand-in for the Google Mobile Ads SDK's host that shows ad content.
package ads;

public interface ContentHost {
    void show(Content content);
}
