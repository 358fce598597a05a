// Stand-in for the UC (Alibaba) game SDK, cn.uc.gamesdk / cn.gundam.sdk.shell, a channel sign-in and
// billing SDK that no registry serves. Only the members com.dordavex.rh.channel.newrh uses.
package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int[] event();
}
