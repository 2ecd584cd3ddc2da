package ua.com.ixvito.kubik.it.zlodiynet.retrofit;

import f6.b_2;

import h6.a_2;
import h6.f_2;
import h6.o_2;
import h6.s_2;

import java.util.List;

import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitAddCommentResult;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitCommentsByNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDBNumbers;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataCommentCall;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitMessage;

/**
 * Every path begins with the caller-supplied {secondURL}, so one interface reaches several server
 * routes. Each argument fills the placeholder whose name it carries.
 */
public interface ApiService {
    /**
     * The two Integer values fill the last two path segments, after secondURL and id.
     */
    @f_2("{secondURL}/{id}/{lastNumber}/{lastNumberShort}")
    b_2<List<RetrofitDBNumbers>> getDBNumbers(@s_2(value = "secondURL", encoded = true) final String s1,
                                              @s_2("id") final String s2,
                                              @s_2("lastNumber") final Integer i,
                                              @s_2("lastNumberShort") final Integer i2);

    @f_2("{secondURL}/{id}")
    b_2<List<RetrofitDBNumbers>> getSizeDBServer(@s_2(value = "secondURL", encoded = true) String s1,
                                                 @s_2("id") String s2);

    /**
     * The type is a primitive int, so it cannot be null here, unlike the Integer values of
     * getDBNumbers.
     */
    @f_2("{secondURL}/{id}/{type}")
    b_2<List<RetrofitMessage>> getMessage(@s_2(value = "secondURL", encoded = true) final String s1,
                                          @s_2("id") final String s2, @s_2("type") final int i);


    /**
     * This uses the same template as getCommentsByNumber. Only the secondURL value the caller
     * passes decides which reply comes back.
     */
    @f_2("{secondURL}/{id}/{number}")
    b_2<List<RetrofitDataNumber>> getDataByNumber(@s_2(value = "secondURL", encoded = true) final String s1,
                                                  @s_2("id") final String s2,
                                                  @s_2("number") final String s3);

    @f_2("{secondURL}/{id}/{number}")
    b_2<List<RetrofitCommentsByNumber>> getCommentsByNumber(@s_2(value = "secondURL", encoded = true) final String s1,
                                                  @s_2("id") final String s2,
                                                  @s_2("number") final String s3);

    /**
     * Unlike the other calls, the third argument fills no placeholder; the whole list goes with
     * the request.
     */
    @o_2("{secondURL}/{id}")
    b_2<List<RetrofitAddCommentResult>> sendDataComment(@s_2(value = "secondURL", encoded = true) final String s1,
                                                        @s_2("id") final String s2,
                                                        @a_2 final List<RetrofitDataCommentCall> s3);
}
