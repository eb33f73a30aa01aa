/*
 * A single-method callback interface that is handed a ResultData through onResult.
 */
package settings;

public interface ResultCallback {
   void onResult(ResultData data);
}
