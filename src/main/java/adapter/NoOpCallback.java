package adapter;

import app.transfer.TransferCallback;

public class NoOpCallback implements TransferCallback {
}
