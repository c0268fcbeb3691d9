// PROBE (helper "models2"): a temporary stand-in, only to check that util2/AppHelper compiles once the real class is in. Not for merging.
package api;
public class ApiService { public static ApiService getInstance() { return new ApiService(); }
  public io.reactivex.Observable<okhttp3.ResponseBody> getByUrl(java.lang.ref.WeakReference<android.content.Context> c, String url, String token, String source) { return null; } }
