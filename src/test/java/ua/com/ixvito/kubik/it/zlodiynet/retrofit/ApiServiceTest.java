package ua.com.ixvito.kubik.it.zlodiynet.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import server.StandInServerRule;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitCommentsByNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDBNumbers;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataCommentCall;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitMessage;

// The app's ApiService, as RetrofitApiUtils builds it, against the server stand-in (stubs/server/data.json)
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    // Built after the rule has pointed the base URL at the stand-in
    private static ApiService api() {
        return (ApiService) RetrofitApiUtils.getAPIServiceCatchError();
    }

    private static <T> T body(retrofit2.Call<T> call) throws Exception {
        Response<T> response = call.execute();
        assertTrue(response.isSuccessful());
        return response.body();
    }

    private RetrofitDataNumber lookup(String number) throws Exception {
        return body(api().getDataByNumber("zlodiy/hs/getDataByNumber_version3", "id", number)).get(0);
    }

    @Test
    public void lookupAnswersKnownNumberWithFlagsAndUnknownAsAbsent() throws Exception {
        RetrofitDataNumber known = lookup("+380501112233");
        assertTrue(known.isPresent());
        assertTrue(known.isSpam());
        assertFalse(known.isNotDanger());
        assertEquals("Реклама кредитов", known.getComment());
        assertFalse(lookup("+380000000000").isPresent());
    }

    @Test
    public void numberDbSendsRowsAfterLastNumbersEncryptedUnderItsKey() throws Exception {
        RetrofitDBNumbers result = body(api().getDBNumbers("zlodiy/hs/getDataDB_version3", "id", 2, 1)).get(0);
        assertEquals(4, result.getSize());
        assertEquals(2, result.getDataDb().size());
        assertEquals(3, result.getDataDb().get(0).getLineNumber());
        assertTrue(result.getDataDb().get(0).getNotDanger());
        assertEquals(1, result.getDataDbShort().size());
        assertEquals("+88213", result.getDataDbShort().get(0).getNumber());

        byte[] key = Base64.getDecoder().decode(result.getKey());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(key, 16, 16));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(result.getDataDb().get(0).getNumber()));
        assertEquals("+380672223344", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void sentCommentShowsInCommentsAndLookup() throws Exception {
        RetrofitDataCommentCall comment = new RetrofitDataCommentCall();
        comment.setPhone("+380990000000");
        comment.setComment("Опрос");
        comment.setItemChoice(-1);
        comment.setNewNumber(true);
        assertTrue(body(api().sendDataComment("zlodiy/hs/addUserInformation", "id", Collections.singletonList(comment))).get(0).isResult());

        List<RetrofitCommentsByNumber> comments = body(api().getCommentsByNumber("zlodiy/hs/getCommentsByNumber_version3", "id", "+380990000000"));
        assertEquals(1, comments.size());
        assertEquals("Опрос", comments.get(0).getComment());
        assertTrue(lookup("+380990000000").isPresent());
        assertEquals("Опрос", lookup("+380990000000").getComment());
    }

    @Test
    public void messagesComeAllOrByType() throws Exception {
        assertEquals(3, body(api().getMessage("zlodiy/hs/getDataMsg", "id", -1)).size());
        List<RetrofitMessage> info = body(api().getMessage("zlodiy/hs/getDataMsg", "id", 101));
        assertEquals(1, info.size());
        assertEquals("m-2", info.get(0).getId());
        assertEquals(1709856000000L, info.get(0).getDate());
        assertEquals("Новая схема обмана", info.get(0).getExcerpt());
        assertEquals(101, info.get(0).getTypeOfMsg());
    }
}
