/*
 * Request parameters for a page of one class's photo album. The request goes to the path that api
 * returns.
 */
package com.galteria.education.parent.ui.classes.classesphoto.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassPhotoParam extends RequestParam{
    public int classesId;
    public int page;
    public int pageSize;

    public String api(){return "album/classes";}
}
