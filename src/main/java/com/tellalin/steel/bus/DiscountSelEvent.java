/*
 * Wraps one DiscountBean as an event object; setBean can replace the bean after construction.
 */
package com.tellalin.steel.bus;

import com.tellalin.steel.entity.mine.DiscountBean;

public class DiscountSelEvent {
    DiscountBean bean;

    public DiscountSelEvent(DiscountBean bean) {
        this.bean = bean;
    }

    public DiscountBean getBean() {
        return bean;
    }

    public void setBean(DiscountBean bean) {
        this.bean = bean;
    }
}
