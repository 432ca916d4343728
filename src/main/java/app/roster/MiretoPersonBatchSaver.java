/*
 * Submits the people assigned to each shift batch in one request. send turns the callback's batch
 * list into a JSON array with one entry per batch that has people. Each entry holds the batch id
 * and a comma-joined list of the people's pbId values. The array is then stored as a string under
 * batchList. The result is reported as a boolean through onSaveResult.
 */
package app.roster;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import callback.RequestCallback;
import response.ErrorInfo;
import app.mireto.MiretoBatch;
import app.mireto.MiretoPerson;
import contract.PaiBanSubmitCallback;
import app.util.JsonUtils;
import app.log2.Logger;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 排班人员批量上报---接口: 保存排班人员信息(批量)
 */

public class MiretoPersonBatchSaver implements RequestCallback {
    public Context context;
    public PaiBanSubmitCallback view;
    public DefaultRequestSender httpRequest = null;

    public MiretoPersonBatchSaver(Context context, PaiBanSubmitCallback view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        view.onSaveResult(false);
    }

    @Override
    public void onSuccess(String jsonString) {
        view.onSaveResult(true);
    }

    @Override
    public void onFinish() {}

    @Override
    public void send() {
        // Must not be null; the loop below uses it directly.
        List<MiretoBatch> miretoBatchList = view.getBcList();

        // 构造节点：排班批次
        // ------------ batchList部分
        JSONArray jsonArray = new JSONArray();
        for (MiretoBatch miretoBatch : miretoBatchList) {
            // 排班批次下的排班人员
            if (miretoBatch.mireToPerson != null && miretoBatch.mireToPerson.size() > 0) {
                JSONObject jBatch = new JSONObject();
                // 排班批次id
                JsonUtils.putSafely(jBatch, "bcId", miretoBatch.bcId);
                // 排班批次下的多个排班人员id
                StringBuffer stringBuffer = new StringBuffer();
                for (MiretoPerson person : miretoBatch.mireToPerson){
                    stringBuffer.append(person.pbId);
                    stringBuffer.append(",");
                }
                // Drops the trailing comma. The check above ensures at least one id, so, for
                // example, pbIds 7 and 9 give 7,9.
                JsonUtils.putSafely(jBatch, "mireToPerson", stringBuffer.substring(0, stringBuffer.length() - 1));
                jsonArray.put(jBatch);
            }
        }

        JSONObject jsonObject = new JSONObject();
        // The array is stored as its JSON text, so batchList in the body is a string that holds
        // JSON, not a nested array.
        JsonUtils.putSafely(jsonObject, "batchList", jsonArray.toString());
        // The whole request body is written to the log at debug level before sending.
        Logger.debug("jsonObject.toString() = " + jsonObject.toString());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=insertMireToPersonListBatch");
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
