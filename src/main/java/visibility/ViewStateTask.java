package visibility;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Background task over a view summary: doInBackground serialises it, onPostExecute(String) gets
 * the result on the main thread.
 */
public abstract class ViewStateTask extends AsyncTask<Object, Void, Object> {
    public final Object payloadHolder;
    public final Collection<String> viewIds;
    public final JSONObject json;
    public final long timestamp;

    protected ViewStateTask(Object payloadHolder, Collection<String> viewIds, JSONObject json, long timestamp) {
        this.payloadHolder = payloadHolder;
        this.viewIds = viewIds;
        this.json = json;
        this.timestamp = timestamp;
    }

    @Override
    protected abstract Object doInBackground(Object[] params);

    @Override
    protected final void onPostExecute(Object result) {
        onPostExecute((String) result);
    }

    /** Done callback. */
    public void onPostExecute(String result) {
    }
}
