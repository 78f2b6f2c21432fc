/*
 * An event object that pairs a CircleBean with an operation code telling what was done to it:
 * share, collect, comment or delete. Both values are set at construction and can be replaced later
 * through the setters.
 */
package com.tellalin.steel.bus;

import com.tellalin.steel.entity.circle.CircleBean;

public class CircleListBus {

    /**
     * The operation codes 1 to 4 stored in type; nothing checks that a given type is one of them.
     */
    public static final int CIRCLE_SHARE = 0x00000001;
    public static final int CIRCLE_COLLECT = 0x00000002;
    public static final int CIRCLE_COMMENT = 0x00000003;
    public static final int CIRCLE_DELETE = 0x00000004;

    private int type;//操作类型
    private CircleBean entity;

    /**
     * Takes the entity first and the code second, the reverse of the field order.
     */
    public CircleListBus(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CircleBean getEntity() {
        return entity;
    }

    public void setEntity(CircleBean entity) {
        this.entity = entity;
    }
}
