/*
 * Holds a response whose own content is a list of ChildInfoDTO entries; unlike its siblings, it
 * does not itself declare Serializable.
 */
package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

public class InfantInformationDTO extends PostOkDTO {

    private List<ChildInfoDTO> childInfoList;

    public List<ChildInfoDTO> getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(List<ChildInfoDTO> childInfoList) {
        this.childInfoList = childInfoList;
    }


}
