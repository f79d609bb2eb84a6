package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A picked image of the icon library, stored by its file path.
 */
public class ImgModel extends LitePalSupport {
    public String path;

    public ImgModel() {
    }

    public ImgModel(String path) {
        this.path = path;
    }
}
