/*
 * Implements TransferCallback with empty error, success and finish handlers, so a transfer can run
 * when nothing needs to react to its outcome.
 */
package adapter;

import androidx.annotation.NonNull;

import app.transfer.TransferCallback;
import http.HttpError;
import response.ErrorInfo;

public class NoOpCallback implements TransferCallback {

    @Override
    public void onError(@NonNull ErrorInfo<HttpError> error) {
    }

    @Override
    public void onSuccess(@NonNull String filePath) {
    }

    @Override
    public void onFinish() {
    }
}
