/*
 * Joins server message strings into one display string: HTML line breaks for getStringContent,
 * spaces for getContent.
 */
package tr.com.pelrino.fta.mhrs.util;

import java.util.List;

public class BaseResponseUtils {
    /**
     * An empty list gives "" and a single message is returned as is. With more, each message gets
     * two "<br />" tags after it, so ["a","b"] gives "a<br /><br />b<br /><br />", trailing breaks
     * included.
     */
    public static String getStringContent(List<String> messageList){
        String message = "";
        StringBuilder stringBuilder = new StringBuilder();
        if (messageList.size() > 1) {
            for (String msg : messageList) {
                stringBuilder.append(msg);
                stringBuilder.append("<br />");
                stringBuilder.append("<br />");
            }
            message = stringBuilder.toString();
        }else if(messageList.size() == 1){
            message = messageList.get(0);
        }

        return message;
    }

    /**
     * Same cases as getStringContent, but with a space after each message: ["a","b"] gives "a b ".
     */
    public static String getContent(List<String> messageList){
        String message = "";
        StringBuilder stringBuilder = new StringBuilder();
        if (messageList.size() > 1) {
            for (String msg : messageList) {
                stringBuilder.append(msg);
                stringBuilder.append(" ");
            }
            message = stringBuilder.toString();
        }else if(messageList.size() == 1){
            message = messageList.get(0);
        }

        return message;
    }
}
