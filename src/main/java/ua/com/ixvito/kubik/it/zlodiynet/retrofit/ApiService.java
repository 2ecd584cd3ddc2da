/*
 * Declares the remote HTTP endpoints that Retrofit turns into an implementation when
 * RetrofitApiUtils calls create on the client from RetrofitClient. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. The Gson converter added in
 * RetrofitClient turns response JSON arrays into the listed model types and turns the posted list
 * into a JSON array.
 */
package ua.com.ixvito.kubik.it.zlodiynet.retrofit;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitAddCommentResult;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitCommentsByNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDBNumbers;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataCommentCall;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataNumber;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitMessage;

public interface ApiService {
    /**
     * secondURL is marked encoded, so slashes in it stay path separators instead of being escaped,
     * while the other path values are escaped. A null lastNumber or lastNumberShort makes Retrofit
     * throw when the method is called.
     */
    @GET("{secondURL}/{id}/{lastNumber}/{lastNumberShort}")
    Call<List<RetrofitDBNumbers>> getDBNumbers(@Path(value = "secondURL", encoded = true) final String secondURL,
                                              @Path("id") final String id,
                                              @Path("lastNumber") final Integer lastNumber,
                                              @Path("lastNumberShort") final Integer lastNumberShort);

    @GET("{secondURL}/{id}")
    Call<List<RetrofitDBNumbers>> getSizeDBServer(@Path(value = "secondURL", encoded = true) String secondURL,
                                                 @Path("id") String id);

    @GET("{secondURL}/{id}/{type}")
    Call<List<RetrofitMessage>> getMessage(@Path(value = "secondURL", encoded = true) final String secondURL,
                                          @Path("id") final String id, @Path("type") final int type);


    /**
     * Has the same path template as getCommentsByNumber and differs only in the declared element
     * type, so the JSON shape served under secondURL must match whichever method is chosen.
     */
    @GET("{secondURL}/{id}/{number}")
    Call<List<RetrofitDataNumber>> getDataByNumber(@Path(value = "secondURL", encoded = true) final String secondURL,
                                                  @Path("id") final String id,
                                                  @Path("number") final String number);

    @GET("{secondURL}/{id}/{number}")
    Call<List<RetrofitCommentsByNumber>> getCommentsByNumber(@Path(value = "secondURL", encoded = true) final String secondURL,
                                                  @Path("id") final String id,
                                                  @Path("number") final String number);

    @POST("{secondURL}/{id}")
    Call<List<RetrofitAddCommentResult>> sendDataComment(@Path(value = "secondURL", encoded = true) final String secondURL,
                                                        @Path("id") final String id,
                                                        @Body final List<RetrofitDataCommentCall> comments);
}
