/*
 * Serializable data holder for one work place: its id, name and colour, the owning unit, and the
 * operator fields, all as strings. toString prints the eight fields in declaration order.
 */
package app.mireto;

import java.io.Serializable;

public class WorkPlace implements Serializable {
    public String operatTime;

    public String workPlaceId;

    public String operatorName;

    public String operatorId;

    public String belongUnitStruId;

    public String workPlaceColor;

    public String belongUnitOrgName;

    public String workPlaceName;

    /**
     * String fields are quoted, so a null appears as 'null'.
     */
    @Override
    public String toString() {
        return "WorkAdjustPlaceBean{" +
                "operatTime='" + operatTime + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", workPlaceColor='" + workPlaceColor + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                '}';
    }
}
