package app.http.client.core.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Reads the server's JSON, data as a T, and answers on the main thread. */
public abstract class ObjectCallback<T> implements Callback {

    private static final Gson GSON = new Gson();

    private final Handler handler = new Handler(Looper.getMainLooper());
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
        try (response) {
            ObjectResult<T> result = GSON.fromJson(response.body().string(),
                    TypeToken.getParameterized(ObjectResult.class, clazz).getType());
            if (result == null) {
                throw new IOException("empty body");
            }
            handler.post(() -> onResponse(result));
        } catch (IOException | RuntimeException e) {
            handler.post(() -> onError(call, e));
        }
    }
}
