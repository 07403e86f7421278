/*
 * One class serves three suspend lambdas over a ProviderContext, chosen by $r8$classId: 0 returns
 * the host app name, 1 an SDK identifier, and any other value a user-agent string. invoke builds a
 * fresh instance with the same id and context for the given continuation and runs l with Unit.
 */
package action;

import provider.ProviderContext;

public final class UserAgentProvider extends U6.h_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    // selects which of the three values this lambda produces
    public final int $r8$classId;
    public final ProviderContext context;

    @Override
    public final Object l(Object result) {
        switch (this.$r8$classId) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                return ((HostAppInfo) this.context.hostAppInfo).appName;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                // With an sdkVersion of X, the result is "android/conversation-kit/X".
                return "android/conversation-kit/" + ((String) this.context.sdkVersion);
            default:
                kotlin.ResultKt.throwOnFailure(result);
                HostAppInfo hostAppInfo = (HostAppInfo) this.context.hostAppInfo;
                // Produces the form "appName/appVersion (manufacturer model; Android osVersion)";
                // a null appName appears as the text null.
                return hostAppInfo.appName + '/' + hostAppInfo.appVersion + " (" + hostAppInfo.deviceManufacturer + ' ' + hostAppInfo.deviceModel + "; Android " + hostAppInfo.deviceOperatingSystemVersion + ')';
        }
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        switch (this.$r8$classId) {
            case 0:
                // Each case passes its own id to the new instance, so that instance takes the same
                // branch in l.
                return new UserAgentProvider(this.context, continuation, 0).l(kotlin.Unit.INSTANCE);
            case 1:
                return new UserAgentProvider(this.context, continuation, 1).l(kotlin.Unit.INSTANCE);
            default:
                return new UserAgentProvider(this.context, continuation, 2).l(kotlin.Unit.INSTANCE);
        }
    }

    public UserAgentProvider(ProviderContext providerContext, kotlin.coroutines.Continuation continuation, int classId) {
        super(1, continuation);
        this.$r8$classId = classId;
        this.context = providerContext;
    }
}
