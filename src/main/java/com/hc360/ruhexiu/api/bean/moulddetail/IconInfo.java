/*
 * Holds five icon and module strings and makes deep copies by writing an object to an in-memory
 * byte stream and reading it back.
 */
package com.hc360.ruhexiu.api.bean.moulddetail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class IconInfo implements Serializable {
    public String iconImg;
    public String iconName;
    public String moduleTitle;
    public String moduleImg;
    public String moduleName;

    public IconInfo(String iconImg, String iconName, String moduleTitle, String moduleImg, String moduleName) {

        this.iconImg = iconImg;
        this.iconName = iconName;
        this.moduleTitle = moduleTitle;
        this.moduleImg = moduleImg;
        this.moduleName = moduleName;
    }


    // 通过序列化得到传入对象的深拷贝
    public IconInfo deepCopy(IconInfo iconInfo) {
        // The copy is made of the argument, not of this instance, so any IconInfo can be passed.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(os);
            // 将对象放到OutputStream中
            out.writeObject(iconInfo);
            // flush pushes buffered object data into os before toByteArray takes its snapshot.
            out.flush();
            ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
            ObjectInputStream in = new ObjectInputStream(is);

            // readObject rebuilds a separate object, so changes to the copy's fields do not reach
            // the source.
            return (IconInfo) in.readObject();
        } catch (Exception e) {
            // On any exception the stack trace is printed and null is returned, so callers must
            // handle null; a null argument also comes back as null.
            e.printStackTrace();
            return null;
        }
    }
}
