/*
 * Serializable holder grouping a list of MiretoPerson entries under one bcId and bcName. toString
 * prints all three fields, and each person appears through its own toString.
 */
package app.mireto;

import java.io.Serializable;
import java.util.List;

public class MiretoBatch implements Serializable {
    public String bcId;

    public String bcName;

    public List<MiretoPerson> mireToPerson;

    @Override
    public String toString() {
        return "MiretoListBatchBean{" +
                "bcId='" + bcId + '\'' +
                ", bcName='" + bcName + '\'' +
                ", mireToPerson=" + mireToPerson +
                '}';
    }
}
