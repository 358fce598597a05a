// Stand-in for the UC (Alibaba) game SDK, cn.uc.gamesdk / cn.gundam.sdk.shell, a channel sign-in and
// billing SDK that no registry serves. Only the members com.dordavex.rh.channel.newrh uses.
package cn.gundam.sdk.shell.open;

/**
 * The order UC created; the stand-in leaves every order unpaid.
 */
public class OrderInfo {
    public final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }
}
