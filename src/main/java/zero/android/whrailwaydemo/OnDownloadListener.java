/*
 * Callback that receives either the downloaded File on success or a failure notice without
 * arguments.
 */
package zero.android.whrailwaydemo;

import java.io.File;

public interface OnDownloadListener
{
    public void onSuccess(File f);

    public void onFail();
}
