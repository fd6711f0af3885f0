/*
 * Parses an OkHttp response body as JSON into an ObjectResult whose data is typed by the class
 * given to the constructor. It then hands either that result or the error to the subclass on the
 * main looper. HttpClient.execute takes it as its callback. Connection failures, read errors,
 * malformed JSON and an empty body all end in onError.
 */
package app.http.client.core.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Answers on the main thread. */
public abstract class ObjectCallback<T> implements Callback {

    private static final Gson GSON = new Gson();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Needed at runtime to build the type ObjectResult<clazz> for Gson, since erasure leaves T
     * unknown.
     */
    private final Class<T> clazz;

    public ObjectCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onResponse(ObjectResult<T> result);

    public abstract void onError(Call call, Exception e);

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(() -> onError(call, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the response after the body is read, releasing the connection
        // even when parsing throws.
        try (response) {
            // Gson gives null for an empty body, and requireNonNull turns that into an exception
            // that reaches onError like a JSON syntax error.
            ObjectResult<T> result = Objects.requireNonNull(GSON.fromJson(response.body().string(),
                    TypeToken.getParameterized(ObjectResult.class, clazz).getType()));
            handler.post(() -> onResponse(result));
        } catch (IOException | RuntimeException e) {
            handler.post(() -> onError(call, e));
        }
    }
}
