// Stand-in for the UC (Alibaba) game SDK, cn.uc.gamesdk / cn.gundam.sdk.shell, a channel sign-in and
// billing SDK that no registry serves. Only the members com.dordavex.rh.channel.newrh uses.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
