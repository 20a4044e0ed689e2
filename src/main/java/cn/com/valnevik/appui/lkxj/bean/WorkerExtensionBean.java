/*
 * Carries a response made of an int status, a text message and a list of worker records, together
 * with the nested record type that holds each worker's personal, employment, pay and insurance
 * fields. Every member is a private field behind a plain getter and setter, with no checks,
 * conversion or derived values, so the classes only move data between whatever fills them and
 * whatever reads them. The outer bean reaches the nested type only through its list field. Both
 * types are Serializable, nothing is shared between instances, and no call order is needed: a
 * field that was never set keeps its Java default.
 */
package cn.com.valnevik.appui.lkxj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field therefore changes it, and instances serialized before such a change
 * will fail to deserialize afterwards.
 */
public class WorkerExtensionBean implements Serializable {

    /**
     * Kept as a raw int with no check. An instance whose setter was never called reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int Success;
    /**
     * Null until setSuccess's sibling setter setMessage assigns it. Nothing here ties its content
     * to the value of Success.
     */
    private String Message;
    /**
     * Null until set. Readers should check for null as well as for an empty list before iterating.
     */
    private List<RerurnValueBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Returns the stored reference itself, not a copy. Adding to or removing from the returned
     * list changes what this bean holds.
     */
    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    /**
     * Stores the given list as is, null included, so later changes the caller makes to that list
     * show through getRerurnValue.
     */
    public void setRerurnValue(List<RerurnValueBean> RerurnValue) {
        this.RerurnValue = RerurnValue;
    }

    /**
     * A static nested class, so it can be created and serialized without an enclosing
     * WorkerExtensionBean. Its own Serializable contract likewise rests on the JVM-computed
     * serialVersionUID.
     */
    public static class RerurnValueBean implements Serializable{

        /**
         * Like every int field in this class, this starts at 0. A record that was filled partly
         * can therefore show 0 here, and 0 is indistinguishable from a real value of 0.
         */
        private int WorkerExtensionId;
        private String Name;
        private int UserId;
        private int KgId;
        private int WorkType;
        private int StarUser;
        private int DepartmentId;
        /**
         * Typed as Object, so the setter accepts any value without a type check. Callers must test
         * with instanceof or handle null before casting; a wrong cast fails only at runtime with
         * ClassCastException.
         */
        private Object DepartmentName;
        private int State;
        /**
         * Dates in this class are held either as plain String, with no parsing or format check, or
         * as Object. Any comparison or ordering needs explicit parsing by the caller.
         */
        private String EntryDate;
        /**
         * Unlike EntryDate this is an Object. The two date fields cannot be compared directly
         * without first converting each one.
         */
        private Object DepartureDate;
        /**
         * The int code and the Object SexName are separate fields; setting one never updates the
         * other. The same split applies to Nationality/NationalityName, Nation/NationName and
         * Education/EducationName.
         */
        private int Sex;
        private Object SexName;
        private String PinYin;
        private String BirthDay;
        /**
         * A bare int with no range check; any int value, including negatives, is stored as given.
         */
        private int DocumentType;
        private String IdCard;
        private String MobilePhone;
        private String Email;
        private String Address;
        private String PostCode;
        private int Nationality;
        private Object NationalityName;
        private int Nation;
        private Object NationName;
        private int OverseasChinese;
        private int PoliceStatus;
        private int AccountProperties;
        private String SpecialPoligy;
        private int Education;
        private Object EducationName;
        private Object CertyficateTime;
        private String HomeSituation;
        private String JobDes;
        private String AwardDes;
        private int MarryStatus;
        private int Preparation;
        private String BankCard;
        /**
         * The pay fields here are int, so they hold whole numbers only. A fractional amount would
         * be lost before it reached this bean. For example, a value of 3500.5 must be rounded or
         * truncated by whoever calls the setter, since the field itself cannot hold it.
         */
        private int BasicSalary;
        private int EverageIncome;
        private int PerformanceSalary;
        private int IfPreschoolEducation;
        private String AnnualExamination;
        private int PensionInsurance;
        private int InjuryInsurance;
        private int HomeProvidentfund;
        private int SocialInsuranceType;
        private int Unemploymentinsurance;
        private int BirthInsurance;
        private int MedicalInsurance;
        private String OtherSubsidy;
        private String HeadImage;
        private String WorkCardNo;
        private int WorkAttendence;
        private String Modifier;
        private String ModifyTime;
        private String JobNumber;
        private String GraduationSchool;
        private Object GraduationTime;
        private String IDAddress;
        private String Telephone;
        private String CharacterTestResult;
        private String EmergencyContact;
        private String EmergencyPhone;
        private String Remark;
        /**
         * The last field. Fields are declared in an order different from that of the accessors
         * below, which start with the Object-typed name fields; the order has no effect on
         * behaviour.
         */
        private int JobLevel;

        /**
         * Returns whatever object was stored, possibly null. No default name is derived from
         * DepartmentId.
         */
        public Object getDepartmentName() {
            return DepartmentName;
        }

        /**
         * Accepts any object; nothing ties it to DepartmentId.
         */
        public void setDepartmentName(Object DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public Object getSexName() {
            return SexName;
        }

        public void setSexName(Object SexName) {
            this.SexName = SexName;
        }

        public Object getNationalityName() {
            return NationalityName;
        }

        public void setNationalityName(Object NationalityName) {
            this.NationalityName = NationalityName;
        }

        public Object getNationName() {
            return NationName;
        }

        public void setNationName(Object NationName) {
            this.NationName = NationName;
        }

        public Object getEducationName() {
            return EducationName;
        }

        public void setEducationName(Object EducationName) {
            this.EducationName = EducationName;
        }

        /**
         * Each getter in this class returns the field directly. A getter for a String or Object
         * field can return null whenever the matching setter was not called or was passed null.
         */
        public int getWorkerExtensionId() {
            return WorkerExtensionId;
        }

        public void setWorkerExtensionId(int WorkerExtensionId) {
            this.WorkerExtensionId = WorkerExtensionId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getKgId() {
            return KgId;
        }

        public void setKgId(int KgId) {
            this.KgId = KgId;
        }

        public int getWorkType() {
            return WorkType;
        }

        public void setWorkType(int WorkType) {
            this.WorkType = WorkType;
        }

        public int getStarUser() {
            return StarUser;
        }

        public void setStarUser(int StarUser) {
            this.StarUser = StarUser;
        }

        public int getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(int DepartmentId) {
            this.DepartmentId = DepartmentId;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getEntryDate() {
            return EntryDate;
        }

        public void setEntryDate(String EntryDate) {
            this.EntryDate = EntryDate;
        }

        /**
         * Null until set. Its type is Object, so code reading it cannot assume a String, unlike
         * EntryDate.
         */
        public Object getDepartureDate() {
            return DepartureDate;
        }

        public void setDepartureDate(Object DepartureDate) {
            this.DepartureDate = DepartureDate;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getPinYin() {
            return PinYin;
        }

        public void setPinYin(String PinYin) {
            this.PinYin = PinYin;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        public int getDocumentType() {
            return DocumentType;
        }

        public void setDocumentType(int DocumentType) {
            this.DocumentType = DocumentType;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public int getNationality() {
            return Nationality;
        }

        public void setNationality(int Nationality) {
            this.Nationality = Nationality;
        }

        public int getNation() {
            return Nation;
        }

        public void setNation(int Nation) {
            this.Nation = Nation;
        }

        public int getOverseasChinese() {
            return OverseasChinese;
        }

        public void setOverseasChinese(int OverseasChinese) {
            this.OverseasChinese = OverseasChinese;
        }

        public int getPoliceStatus() {
            return PoliceStatus;
        }

        public void setPoliceStatus(int PoliceStatus) {
            this.PoliceStatus = PoliceStatus;
        }

        public int getAccountProperties() {
            return AccountProperties;
        }

        public void setAccountProperties(int AccountProperties) {
            this.AccountProperties = AccountProperties;
        }

        public String getSpecialPoligy() {
            return SpecialPoligy;
        }

        public void setSpecialPoligy(String SpecialPoligy) {
            this.SpecialPoligy = SpecialPoligy;
        }

        public int getEducation() {
            return Education;
        }

        public void setEducation(int Education) {
            this.Education = Education;
        }

        public Object getCertyficateTime() {
            return CertyficateTime;
        }

        public void setCertyficateTime(Object CertyficateTime) {
            this.CertyficateTime = CertyficateTime;
        }

        public String getHomeSituation() {
            return HomeSituation;
        }

        public void setHomeSituation(String HomeSituation) {
            this.HomeSituation = HomeSituation;
        }

        public String getJobDes() {
            return JobDes;
        }

        public void setJobDes(String JobDes) {
            this.JobDes = JobDes;
        }

        public String getAwardDes() {
            return AwardDes;
        }

        public void setAwardDes(String AwardDes) {
            this.AwardDes = AwardDes;
        }

        public int getMarryStatus() {
            return MarryStatus;
        }

        public void setMarryStatus(int MarryStatus) {
            this.MarryStatus = MarryStatus;
        }

        public int getPreparation() {
            return Preparation;
        }

        public void setPreparation(int Preparation) {
            this.Preparation = Preparation;
        }

        public String getBankCard() {
            return BankCard;
        }

        public void setBankCard(String BankCard) {
            this.BankCard = BankCard;
        }

        public int getBasicSalary() {
            return BasicSalary;
        }

        public void setBasicSalary(int BasicSalary) {
            this.BasicSalary = BasicSalary;
        }

        public int getEverageIncome() {
            return EverageIncome;
        }

        public void setEverageIncome(int EverageIncome) {
            this.EverageIncome = EverageIncome;
        }

        public int getPerformanceSalary() {
            return PerformanceSalary;
        }

        public void setPerformanceSalary(int PerformanceSalary) {
            this.PerformanceSalary = PerformanceSalary;
        }

        public int getIfPreschoolEducation() {
            return IfPreschoolEducation;
        }

        public void setIfPreschoolEducation(int IfPreschoolEducation) {
            this.IfPreschoolEducation = IfPreschoolEducation;
        }

        public String getAnnualExamination() {
            return AnnualExamination;
        }

        public void setAnnualExamination(String AnnualExamination) {
            this.AnnualExamination = AnnualExamination;
        }

        public int getPensionInsurance() {
            return PensionInsurance;
        }

        public void setPensionInsurance(int PensionInsurance) {
            this.PensionInsurance = PensionInsurance;
        }

        public int getInjuryInsurance() {
            return InjuryInsurance;
        }

        public void setInjuryInsurance(int InjuryInsurance) {
            this.InjuryInsurance = InjuryInsurance;
        }

        public int getHomeProvidentfund() {
            return HomeProvidentfund;
        }

        /**
         * The parameter is lower-case, unlike the field, so the assignment reaches the field
         * without this; it behaves the same as the other setters.
         */
        public void setHomeProvidentfund(int homeProvidentfund) {
            HomeProvidentfund = homeProvidentfund;
        }

        public int getSocialInsuranceType() {
            return SocialInsuranceType;
        }

        public void setSocialInsuranceType(int SocialInsuranceType) {
            this.SocialInsuranceType = SocialInsuranceType;
        }

        public int getUnemploymentinsurance() {
            return Unemploymentinsurance;
        }

        public void setUnemploymentinsurance(int Unemploymentinsurance) {
            this.Unemploymentinsurance = Unemploymentinsurance;
        }

        public int getBirthInsurance() {
            return BirthInsurance;
        }

        public void setBirthInsurance(int BirthInsurance) {
            this.BirthInsurance = BirthInsurance;
        }

        public int getMedicalInsurance() {
            return MedicalInsurance;
        }

        public void setMedicalInsurance(int MedicalInsurance) {
            this.MedicalInsurance = MedicalInsurance;
        }

        public String getOtherSubsidy() {
            return OtherSubsidy;
        }

        public void setOtherSubsidy(String OtherSubsidy) {
            this.OtherSubsidy = OtherSubsidy;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public String getWorkCardNo() {
            return WorkCardNo;
        }

        public void setWorkCardNo(String WorkCardNo) {
            this.WorkCardNo = WorkCardNo;
        }

        public int getWorkAttendence() {
            return WorkAttendence;
        }

        public void setWorkAttendence(int WorkAttendence) {
            this.WorkAttendence = WorkAttendence;
        }

        public String getModifier() {
            return Modifier;
        }

        public void setModifier(String Modifier) {
            this.Modifier = Modifier;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public String getJobNumber() {
            return JobNumber;
        }

        public void setJobNumber(String JobNumber) {
            this.JobNumber = JobNumber;
        }

        public String getGraduationSchool() {
            return GraduationSchool;
        }

        public void setGraduationSchool(String GraduationSchool) {
            this.GraduationSchool = GraduationSchool;
        }

        public Object getGraduationTime() {
            return GraduationTime;
        }

        public void setGraduationTime(Object GraduationTime) {
            this.GraduationTime = GraduationTime;
        }

        public String getIDAddress() {
            return IDAddress;
        }

        public void setIDAddress(String IDAddress) {
            this.IDAddress = IDAddress;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getCharacterTestResult() {
            return CharacterTestResult;
        }

        public void setCharacterTestResult(String CharacterTestResult) {
            this.CharacterTestResult = CharacterTestResult;
        }

        public String getEmergencyContact() {
            return EmergencyContact;
        }

        public void setEmergencyContact(String EmergencyContact) {
            this.EmergencyContact = EmergencyContact;
        }

        public String getEmergencyPhone() {
            return EmergencyPhone;
        }

        public void setEmergencyPhone(String EmergencyPhone) {
            this.EmergencyPhone = EmergencyPhone;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        /**
         * This accessor pair closes the nested class. No equals, hashCode or toString is defined
         * anywhere in either class, so two records holding the same values are different objects
         * for collections and comparisons.
         */
        public int getJobLevel() {
            return JobLevel;
        }

        public void setJobLevel(int JobLevel) {
            this.JobLevel = JobLevel;
        }
    }
}
