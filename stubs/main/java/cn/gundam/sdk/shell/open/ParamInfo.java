// Stand-in for the UC (Alibaba) game SDK, cn.uc.gamesdk / cn.gundam.sdk.shell, a channel sign-in and
// billing SDK that no registry serves. Only the members com.dordavex.rh.channel.newrh uses.
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    private int cpId;
    private int gameId;
    private int serverId;
    private UCOrientation orientation;

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
