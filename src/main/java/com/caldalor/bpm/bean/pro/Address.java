package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * A country or region in the area-code picker: its name, dial code and flag.
 */
public class Address extends BaseBean {

    private String name;
    /**
     * The dial code, e.g. "+86".
     */
    private String quhao;
    /**
     * Drawable of the flag; 0 when the flag comes from icon instead.
     */
    private int flag;
    /**
     * URL of the flag picture.
     */
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuhao() {
        return quhao;
    }

    public void setQuhao(String quhao) {
        this.quhao = quhao;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
