/*
 * Reports a download: the saved file path on success, or a failure with no detail.
 */
package tai.mengzhu.circle.util;

public interface DownloadListener {
    void onSuccess(String path);

    void onFailure();
}
