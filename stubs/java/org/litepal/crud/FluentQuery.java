// Stand-in for the unserved LitePal library: the query object returned by LitePal.order(...).
package org.litepal.crud;

import java.util.List;

public final class FluentQuery {
    private final String orderBy;

    public FluentQuery(String orderBy) { this.orderBy = orderBy; }
    /** All saved rows of the model class, in the given order. */
    public <T> List<T> find(Class<T> cls) { return LitePalSupport.findAll(cls, orderBy); }
}
