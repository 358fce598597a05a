/*
 * Binds the fragment and one pay config so paying can be deferred: running it calls the fragment's
 * pay with the stored config.
 */
package com.galneza.module.charge.ui;

class PayConfigCallback implements Runnable {
    final RechargeFragment owner;
    final com.galneza.remote.bean.PayConfig config;

    PayConfigCallback(RechargeFragment owner, com.galneza.remote.bean.PayConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        owner.pay(config);
    }
}
