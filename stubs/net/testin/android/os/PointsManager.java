// Stand-in for the offer wall's points SDK: takes the settings and awards no points.
package net.testin.android.os;

public class PointsManager {

    public static void setEnableEarnPointsNotification(boolean enable) {
    }

    public static void setEnableEarnPointsToastTips(boolean enable) {
    }
}
