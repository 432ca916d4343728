/*
 * Maps a review status code "000" through "006" to a fixed Chinese display label. Null and any
 * other code give an empty string.
 */
package app.review;

/**
 * 处理审核状态码的映射关系
 * 
 *
 */
public class ReviewStatusMapper 
{
    public static String getReviewStatusText(String reviewStatus)
    {
        // Calling equals on the literal keeps a null reviewStatus from throwing.
        if ( "000".equals(reviewStatus) ) {
            return "未处理";
        } else if ( "001".equals(reviewStatus) ) {
            return "不同意(结束)";
        } else if ( "002".equals(reviewStatus) ) {
            return "同意（人事备案）";
        } else if ( "003".equals(reviewStatus) ) {
            return "同意（转交其他领导）";
        } else if ( "004".equals(reviewStatus) ) {
            return "同意（结束）";
        } else if ( "005".equals(reviewStatus) ) {
            return "人事备案通过";
        } else if ( "006".equals(reviewStatus) ) {
            return "人事备案不通过";
        } else {
            return "";
        }
    }
}
