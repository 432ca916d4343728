package attachment;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import app.log2.Logger;

/**
 * 已选附件缓存：读回缓存目录中保存的已选附件列表
 */
public class AttachmentCache {
    public static final String CACHE_FILE = "attachment_cache";

    @SuppressWarnings("unchecked")
    public static List<AttachmentFile> loadCache(Context context) {
        File file = new File(context.getCacheDir(), CACHE_FILE);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            List<AttachmentFile> list = new ArrayList<AttachmentFile>((List<AttachmentFile>) in.readObject());
            for (AttachmentFile data : list) {
                data.setHasBeenSelected(true);
            }
            return list;
        } catch (Exception e) {
            Logger.error("AttachmentCache", "loadCache error", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
