package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved record: account name, platform title and password.
 */
public class Password extends LitePalSupport {
    public String name;
    public String title;
    public String psw;
}
