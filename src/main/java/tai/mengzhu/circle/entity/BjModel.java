/*
 * LitePal-persisted, serializable record holding a numeric id, a title and content text.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BjModel extends LitePalSupport implements Serializable {
   public long id;
   public String title;
    public String content;
}
