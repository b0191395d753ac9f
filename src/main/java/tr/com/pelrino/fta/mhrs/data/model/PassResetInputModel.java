/*
 * Plain field holder with no behaviour; securityImageId is an int while securityQuestionId is a
 * String.
 */
package tr.com.pelrino.fta.mhrs.data.model;

public class PassResetInputModel {
    public String tcNo;
    public String birthday;
    public String name;
    public String surname;
    public int securityImageId;
    public String securityQuestionId;
    public String securityQuestionAnswer;
}
