/* Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode: the one mode this app sets (see RxHttpPlugins). */
package rxhttp.wrapper.cahce;

/**
 * Only one constant here; RxHttp's enum has more, such as ONLY_NETWORK.
 */
public enum CacheMode {
    /** Ask the network; when it fails, answer with the body last cached for the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
