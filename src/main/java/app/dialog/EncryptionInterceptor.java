/*
 * An OkHttp interceptor that rewrites traffic in both directions. A request with a body is resent
 * as a POST whose body is the text returned by KodeJs.e, and the body of a 200 response is
 * replaced by the text from KodeJs.d. encryptionEnabled starts true and nothing here changes it.
 */
package app.dialog;

import com.cw.sdklibrary.util.DebugLog;
import com.google.support.js.KodeJs;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class EncryptionInterceptor implements Interceptor {

    private boolean encryptionEnabled = true;

    @Override
    public Response intercept(Chain chain) {

        try{

            Request request = chain.request();
            MediaType mediaType = null;
            RequestBody requestBody = request.body();
            // Encode the outgoing body and resend it as a POST
            if (requestBody != null && encryptionEnabled) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                mediaType = requestBody.contentType();
                String oldBodyStr = requestBuffer.readUtf8();
                requestBuffer.close();
                // If KodeJs.e throws, the request still goes out, with an empty body under the
                // original media type.
                String newBodyStr = "";
                try {
                    newBodyStr = KodeJs.e(oldBodyStr);
                } catch (Exception e) {
                    DebugLog.logDebug("MIntercepter newBodyStr  Exception");
                    e.printStackTrace();
                }

                RequestBody newBody = MultipartBody.create(mediaType, newBodyStr);
                request = request.newBuilder()
                        .post(newBody)
                        .build();
            }

            Response response = chain.proceed(request);
            int responseCode = response.code();
            // Decode the body of successful responses
            if (responseCode == 200 && encryptionEnabled) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() consumes the body, so a new ResponseBody must be built either way;
                    // when KodeJs.d fails, the raw text is wrapped again so the caller can still
                    // read it.
                    String bout = body.string();
                    ResponseBody newBody = null;
                    try {
                        newBody = ResponseBody.create(body.contentType(), KodeJs.d(bout));
                        response = response.newBuilder().body(newBody).build();
                    } catch (Exception e) {
                        e.printStackTrace();
                        response = response.newBuilder().body(ResponseBody.create(body.contentType(), bout)).build();
                    }

                    body.close();
                }
            }

            return response;

        }catch (Throwable throwable) {
            // intercept declares no checked exception, so an IOException from the chain is passed
            // on unchanged this way; returning RuntimeException lets the throw statement end the
            // method as far as the compiler is concerned.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
