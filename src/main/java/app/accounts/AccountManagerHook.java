/*
 * Routes the account manager's binder calls through per-method hooks that answer from
 * AccountManagerClient whenever that client handles the account or account type involved. install
 * creates the single instance and, when the AccountManagerRef.mService mirror is resolved, writes
 * getProxy() into the system AccountManager from CRuntime.context, so it must run before guest
 * code reads accounts. registerHooks binds each decoded method name to a MethodHook subclass; most
 * subclasses read arguments from fixed positions in args, test handlesAccount or handlesType, and
 * either set a result computed for CRuntime.userId or defer to super.beforeCall. Three listing
 * hooks always answer from the client, and AccountFilter decides which listed entries and
 * authenticator types stay visible.
 */
package app.accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.annotation.TargetApi;
import android.os.Bundle;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import client.AccountManagerClient;
import filter.AccountFilter;
import hook.HookManager;
import hook.MethodHook;
import hook.ReturnValueHook;
import mirror.AccountManagerRef;
import mirror.IAccountManagerStubRef;
import model.AccountRecord;
import obfuse.NPStringFog;
import util.FeatureFlags;

public class AccountManagerHook extends HookManager {

    /**
     * Set by install; a second install call replaces it with a new hook and a new proxy.
     */
    static AccountManagerHook instance;

    /**
     * Hooks look the client up on every call instead of caching it, so each call uses whatever
     * AccountManagerClient.get returns at that moment.
     */
    public static AccountManagerClient getManager() {
        return AccountManagerClient.get();
    }


    public AccountManagerHook() {
        // Hands HookManager the asInterface mirror of the account manager stub together with a
        // decoded name.
        super(IAccountManagerStubRef.asInterface, NPStringFog.decode(""));
    }

    public static void install() {

        instance = new AccountManagerHook();
        // The mirror field is null when it could not be resolved; the instance is still created,
        // but the system AccountManager's service field is left as it was.
        if (AccountManagerRef.mService != null) {
            // Swaps the service field of the AccountManager returned by getSystemService for the
            // proxy, so later calls through that manager in this process pass through the hooks
            // registered below.
            AccountManagerRef.mService.set(CRuntime.context.getSystemService(NPStringFog.decode("")), instance.getProxy());
        }
    }

    @Override
    public String getServiceName() {
        return NPStringFog.decode("");
    }

    @Override
    public void registerHooks() {

        // Each addHook call binds one decoded method name to a fresh hook object; hooks keep no
        // state of their own, so sharing a class across names is harmless.
        GetAllAccountsHook GetAllAccountsHook = new GetAllAccountsHook();
        addHook(NPStringFog.decode(""), GetAllAccountsHook);

        GetAccountsForPackageHook GetAccountsForPackageHook = new GetAccountsForPackageHook();
        addHook(NPStringFog.decode(""), GetAccountsForPackageHook);

        GetAccountsArrayHook GetAccountsArrayHook = new GetAccountsArrayHook();
        addHook(NPStringFog.decode(""), GetAccountsArrayHook);

        GetAccountsByTypeAndPackageHook GetAccountsByTypeAndPackageHook = new GetAccountsByTypeAndPackageHook();
        addHook(NPStringFog.decode(""), GetAccountsByTypeAndPackageHook);

        GetAccountsByTypeHook getAccountsByTypeHook = new GetAccountsByTypeHook();
        addHook(NPStringFog.decode(""), getAccountsByTypeHook);

        // GetAuthTokenByFeaturesHook is registered under two names and its Alt subclass under a
        // third; all three take the same path and differ only in the tag getTag returns.
        GetAuthTokenByFeaturesHook GetAuthTokenByFeaturesHook = new GetAuthTokenByFeaturesHook();
        addHook(NPStringFog.decode(""), GetAuthTokenByFeaturesHook);

        GetAuthTokenByFeaturesHook getAuthTokenByFeaturesHook = new GetAuthTokenByFeaturesHook();
        addHook(NPStringFog.decode(""), getAuthTokenByFeaturesHook);

        GetAuthTokenByFeaturesAltHook getAuthTokenByFeaturesAltHook = new GetAuthTokenByFeaturesAltHook();
        addHook(NPStringFog.decode(""), getAuthTokenByFeaturesAltHook);

        GetAuthTokenWithOptionsHook getAuthTokenWithOptionsHook = new GetAuthTokenWithOptionsHook();
        addHook(NPStringFog.decode(""), getAuthTokenWithOptionsHook);

        AddAccountHook addAccountHook = new AddAccountHook();
        addHook(NPStringFog.decode(""), addAccountHook);

        // The same confirm-password hook class serves two method names; it copes with both
        // argument layouts by reading args[2] only when FeatureFlags.hasConfirmFlag() is true.
        ConfirmPasswordHook confirmPasswordHook = new ConfirmPasswordHook();
        addHook(NPStringFog.decode(""), confirmPasswordHook);

        ConfirmPasswordHook confirmPasswordAltHook = new ConfirmPasswordHook();
        addHook(NPStringFog.decode(""), confirmPasswordAltHook);

        GetAccountDetailsHook getAccountDetailsHook = new GetAccountDetailsHook();
        addHook(NPStringFog.decode(""), getAccountDetailsHook);

        HasFeatureSetHook hasFeatureSetHook = new HasFeatureSetHook();
        addHook(NPStringFog.decode(""), hasFeatureSetHook);

        GetAccountUidHook getAccountUidHook = new GetAccountUidHook();
        addHook(NPStringFog.decode(""), getAccountUidHook);

        GetAccountsHook getAccountsHook = new GetAccountsHook();
        addHook(NPStringFog.decode(""), getAccountsHook);

        ClearAccountPasswordHook clearAccountPasswordHook = new ClearAccountPasswordHook();
        addHook(NPStringFog.decode(""), clearAccountPasswordHook);

        RemoveAccountExplicitlyHook removeAccountExplicitlyHook = new RemoveAccountExplicitlyHook();
        addHook(NPStringFog.decode(""), removeAccountExplicitlyHook);

        GetPreviousAuthTokenHook getPreviousAuthTokenHook = new GetPreviousAuthTokenHook();
        addHook(NPStringFog.decode(""), getPreviousAuthTokenHook);

        SetAuthTokenHook setAuthTokenHook = new SetAuthTokenHook();
        addHook(NPStringFog.decode(""), setAuthTokenHook);

        InvalidateAuthTokenHook invalidateAuthTokenHook = new InvalidateAuthTokenHook();
        addHook(NPStringFog.decode(""), invalidateAuthTokenHook);

        GetAccountExtraHook getAccountExtraHook = new GetAccountExtraHook();
        addHook(NPStringFog.decode(""), getAccountExtraHook);

        SetUserDataHook setUserDataHook = new SetUserDataHook();
        addHook(NPStringFog.decode(""), setUserDataHook);

        StartAddAccountHook startAddAccountHook = new StartAddAccountHook();
        addHook(NPStringFog.decode(""), startAddAccountHook);

        SetPasswordHook setPasswordHook = new SetPasswordHook();
        addHook(NPStringFog.decode(""), setPasswordHook);

        GetAccountsByFeaturesHook getAccountsByFeaturesHook = new GetAccountsByFeaturesHook();
        addHook(NPStringFog.decode(""), getAccountsByFeaturesHook);

        HasFeaturesHook hasFeaturesHook = new HasFeaturesHook();
        addHook(NPStringFog.decode(""), hasFeaturesHook);

        UpdateCredentialsHook updateCredentialsHook = new UpdateCredentialsHook();
        addHook(NPStringFog.decode(""), updateCredentialsHook);

        ConfirmCredentialsHook confirmCredentialsHook = new ConfirmCredentialsHook();
        addHook(NPStringFog.decode(""), confirmCredentialsHook);

        ConfirmCredentialsHook confirmCredentialsAltHook = new ConfirmCredentialsHook();
        addHook(NPStringFog.decode(""), confirmCredentialsAltHook);

        GetAccountRemovalAllowedHook getAccountRemovalAllowedHook = new GetAccountRemovalAllowedHook();
        addHook(NPStringFog.decode(""), getAccountRemovalAllowedHook);

        GetAuthenticatorTypesHook GetAuthenticatorTypesHook = new GetAuthenticatorTypesHook();
        addHook(NPStringFog.decode(""), GetAuthenticatorTypesHook);

        GetAuthTokenLabelHook getAuthTokenLabelHook = new GetAuthTokenLabelHook();
        addHook(NPStringFog.decode(""), getAuthTokenLabelHook);

        PeekAuthTokenHook peekAuthTokenHook = new PeekAuthTokenHook();
        addHook(NPStringFog.decode(""), peekAuthTokenHook);

        GetUserDataHook getUserDataHook = new GetUserDataHook();
        addHook(NPStringFog.decode(""), getUserDataHook);

        GetPasswordHook getPasswordHook = new GetPasswordHook();
        addHook(NPStringFog.decode(""), getPasswordHook);

        // These two names get a fixed-value hook constructed with 1 and make no call to the client
        // at all.
        ReturnValueHook addVisibleAccountHook = new ReturnValueHook(1);
        addHook(NPStringFog.decode(""), addVisibleAccountHook);

        ReturnValueHook addVisibleAccountAltHook = new ReturnValueHook(1);
        addHook(NPStringFog.decode(""), addVisibleAccountAltHook);


    }

    /**
     * Answers the password lookup for handled accounts with the client's stored password for
     * CRuntime.userId, marking the call handled; other accounts go to the base hook with args
     * untouched.
     */
    private static class GetPasswordHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            // A first argument of any type other than Account throws ClassCastException here,
            // before any check is made.
            Account a = (Account) args[0];

            if(getManager().handlesAccount(a)) {
                setResult(getManager().getPassword(CRuntime.userId, a));
                markHandled();
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Unlike the per-account hooks, this one tests the second string with handlesType and passes
     * both strings to getUserData in the same order they arrived.
     */
    private static class GetUserDataHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            String name = (String) args[0];
            String type = (String) args[1];

            if(getManager().handlesType(type)) {
                setResult(getManager().getUserData(CRuntime.userId, name, type));
                markHandled();
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Handled accounts get the client's cached token for the given type and caller uid; no
     * authenticator is asked for a new one.
     */
    private static class PeekAuthTokenHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String tokenType = (String) args[1];
            // The third argument is unboxed to int, so a null in that slot throws
            // NullPointerException before handlesAccount runs.
            int callerUid = (int) args[2];

            if(getManager().handlesAccount(account)) {
                setResult(getManager().peekAuthToken(CRuntime.userId, account, tokenType, callerUid));
                markHandled();
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Looks up the human-readable label of a token type from the client for handled accounts;
     * other accounts fall through unchanged.
     */
    private static class GetAuthTokenLabelHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String tokenType = (String) args[1];
            if(getManager().handlesAccount(account)) {
                setResult(getManager().getAuthTokenLabel(CRuntime.userId, account, tokenType));
                markHandled();
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Forwards the password, the user-data Bundle and the raw visibility Map from the fourth slot
     * to the client and uses whatever addAccount returns as the result; args needs at least four
     * entries or indexing throws.
     */
    private static class AddAccountHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String password = (String) args[1];
            Bundle userData = (Bundle) args[2];
            Map visibility = (Map) args[3];
            if(getManager().handlesAccount(account)) {
                setResult(getManager().addAccount(CRuntime.userId, account, password, userData, visibility));
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Post-processes the service's own authenticator list. First the client's types are gathered
     * into a set; then each system description is kept only if AccountFilter.isHidden returns
     * false, where the second argument is true for types the client does not offer. Example:
     * system [A, B, C] and client [B] lead to isHidden(A, true), isHidden(B, false), isHidden(C,
     * true). The client's own descriptions are used only for that membership test and are not
     * added to the result.
     */
    private class GetAuthenticatorTypesHook extends MethodHook {
        @Override
        public Object afterCall(Object receiver, Method method, Object[] args, Object result) {
            // The result is expected to be an AuthenticatorDescription array from the real call.
            AuthenticatorDescription[] ad_orig =  (AuthenticatorDescription[]) result;
            AuthenticatorDescription[] ad_new =  getManager().getAuthenticatorTypes();
            Set set = new HashSet();

            for(AuthenticatorDescription ad : ad_new) {
                set.add(ad.type);
            }

            // AuthenticatorDescription compares by type, so two system entries with the same type
            // collapse into one here.
            Set set2 = new HashSet();
            for(AuthenticatorDescription ad : ad_orig) {
                String type = ad.type;

                // keep only the system types the filter does not hide
                if(!AccountFilter.isHidden(type, !set.contains(type))) {
                    set2.add(ad);
                }
            }

            // The returned order follows HashSet iteration, not the order the service produced.
            return super.afterCall(receiver, method, args, set2.toArray(new AuthenticatorDescription[0]));
        }
    }


    /**
     * Handled accounts take the client's removal-allowed answer and the call is marked handled.
     */
    private static class GetAccountRemovalAllowedHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account a = (Account) args[0];

            if(getManager().handlesAccount(a)) {
                setResult(getManager().getAccountRemovalAllowed(CRuntime.userId, a));
                markHandled();
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Response-style call: the response binder is passed to the client with the account, options
     * and launch flag, and the call's own result is set to null.
     */
    private static class ConfirmCredentialsHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            Bundle options = (Bundle) args[2];
            // Unboxing the fourth argument throws NullPointerException if that slot is null.
            boolean expectActivityLaunch = (boolean) args[3];
            if(getManager().handlesAccount(account)) {
                getManager().confirmCredentials(CRuntime.userId, response, account, options, expectActivityLaunch);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Argument order here is response, account, token type, launch flag, then options, and the
     * client receives them in that same order.
     */
    private static class UpdateCredentialsHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String tokenType = (String) args[2];
            boolean expectActivityLaunch = (boolean) args[3];
            Bundle options = (Bundle) args[4];
            if(getManager().handlesAccount(account)) {
                getManager().updateCredentials(CRuntime.userId, response, account, tokenType, expectActivityLaunch, options);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Tests the second slot as an account type string rather than an Account, so the whole type is
     * either handled by the client or left to the base hook.
     */
    private static class HasFeaturesHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            boolean expectActivityLaunch = (boolean) args[2];
            if(getManager().handlesType(type)) {
                getManager().hasFeatures(CRuntime.userId, response, type, expectActivityLaunch);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Handled accounts are answered through the response by the client; unhandled calls may have
     * their fourth slot rewritten before they are forwarded.
     */
    private static class GetAccountsByFeaturesHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String[] features = (String[]) args[2];
            if(getManager().handlesAccount(account)) {
                getManager().getAccountsByFeatures(CRuntime.userId, response, account, features);
                setResult(null);
                return true;
            }
            // When the flag is set, args[3] is overwritten with the calling package, so args must
            // have at least four entries in that case; with the flag off the fourth slot is never
            // touched.
            if(FeatureFlags.passesPackageForAccountQueries()) {
                args[3] = getCallingPackage();
            }

            Arrays.toString(features);

            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Password changes keyed by account type string: handled types go to the client with the
     * response, others fall through unchanged.
     */
    private static class SetPasswordHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            String password = (String) args[2];
            if(getManager().handlesType(type)) {
                getManager().setPassword(CRuntime.userId, response, type, password);
                setResult(null);
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }



    /**
     * Reads six fixed slots; handled accounts start the add flow in the client with all of them,
     * and the call result is null.
     */
    private static class StartAddAccountHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String type = (String) args[2];
            boolean expectActivityLaunch = (boolean) args[3];
            boolean optionsFromCaller = (boolean) args[4];
            Bundle options = (Bundle) args[5];
            if(getManager().handlesAccount(account)) {
                getManager().startAddAccount(CRuntime.userId, response, account, type, expectActivityLaunch, optionsFromCaller, options);
                setResult(null);
                return true;
            }
            // For unhandled accounts the calling package is stored in the caller's own options
            // Bundle under a decoded key before forwarding; null options are forwarded as null
            // with nothing added.
            if(options != null) {
                options.putString(NPStringFog.decode(""), getCallingPackage());
            }

            return super.beforeCall(receiver, method, args);
        }
    }



    /**
     * Stores a key/value pair of user data in the client for handled accounts; the result is null
     * and nothing is forwarded.
     */
    private static class SetUserDataHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String key = (String) args[1];
            String value = (String) args[2];

            if(getManager().handlesAccount(account)) {
                getManager().setUserData(CRuntime.userId, account, key, value);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Handled accounts get the client's value for the given key; the call does not reach the base
     * hook.
     */
    private static class GetAccountExtraHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String key = (String) args[1];
            if(getManager().handlesAccount(account)) {
                setResult(getManager().getAccountExtra(CRuntime.userId, account, key));
                return true;
            }

            return super.beforeCall(receiver, method, args);
        }
    }
    /**
     * Token invalidation keyed by account type: the client drops the given token for
     * CRuntime.userId when it handles the type.
     */
    private static class InvalidateAuthTokenHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            String type = (String) args[0];
            String token = (String) args[1];
            if(getManager().handlesType(type)) {
                getManager().invalidateAuthToken(CRuntime.userId, type, token);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Handled accounts have the token stored in the client under the token type; other accounts
     * reach the base hook with args unchanged.
     */
    private static class SetAuthTokenHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String tokenType = (String) args[1];
            String token = (String) args[2];

            if(getManager().handlesAccount(account)) {
                getManager().setAuthToken(CRuntime.userId, account, tokenType, token);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Returns the client's earlier token for the account and token type when the account is
     * handled.
     */
    private static class GetPreviousAuthTokenHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String tokenType = (String) args[1];

            if(getManager().handlesAccount(account)) {
                setResult(getManager().getPreviousAuthToken(CRuntime.userId, account, tokenType));
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Removes a handled account from the client's store for CRuntime.userId without any
     * authenticator round trip.
     */
    private static class RemoveAccountExplicitlyHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account a = (Account) args[0];
            if(getManager().handlesAccount(a)) {
                getManager().removeAccountExplicitly(CRuntime.userId, a);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * TargetApi only tells lint about API 19 usage; it adds no runtime version check, so this hook
     * is registered on every level.
     */
    @TargetApi(19)
    private static class ClearAccountPasswordHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            // The caller package comes from the arguments as given and is passed to the client
            // unchanged.
            String callerPackage = (String) args[1];
            if(getManager().handlesAccount(account)) {
                getManager().clearAccountPassword(CRuntime.userId, account, callerPackage);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Handled accounts are answered with the client's getAccounts result for the given account and
     * the call stops here.
     */
    @TargetApi(19)
    private static class GetAccountsHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account a = (Account) args[0];
            if(getManager().handlesAccount(a)) {

                setResult(getManager().getAccounts(CRuntime.userId, a));
                return true;
            }
            String b = a.type;
            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Reports the uid the client associates with a handled account and marks the call handled.
     */
    private static class GetAccountUidHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account a = (Account) args[0];
            if(getManager().handlesAccount(a)) {
                setResult(getManager().getAccountUid(CRuntime.userId, a));
                markHandled();
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Feature check for one account: the client receives the response, account and feature string
     * and the call's result is null.
     */
    private static class HasFeatureSetHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String feature = (String) args[2];

            if(getManager().handlesAccount(account)) {
                getManager().hasFeatureSet(CRuntime.userId, response, account, feature);
                setResult(null);
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }


    /**
     * Handled accounts get the client's detail record and the call is marked handled.
     */
    private static class GetAccountDetailsHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account a = (Account) args[0];
            if(getManager().handlesAccount(a)) {
                setResult(getManager().getAccountDetails(CRuntime.userId, a));
                markHandled();
                return true;
            }
            return super.beforeCall(receiver, method, args);
        }
    }

    /**
     * Handled accounts get the client's token result built from the options Bundle; unhandled
     * calls may have args[3] replaced with the calling package when passesPackageForAuthToken is
     * true, which needs a fourth slot.
     */
    private static class GetAuthTokenWithOptionsHook extends MethodHook {

        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            Account account = (Account) args[0];
            String tokenType = (String) args[1];
            Bundle options = (Bundle) args[2];


            if(getManager().handlesAccount(account)) {
                setResult(getManager().getAuthTokenWithOptions(CRuntime.userId, account, tokenType, options));
                markHandled();
                return true;
            }
            if(FeatureFlags.passesPackageForAuthToken()) {
                args[3] = getCallingPackage();
            }

            return super.beforeCall(receiver, method, args);
        }
    }



    private static class ConfirmPasswordHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            // When hasConfirmFlag is false the launch flag defaults to false and args[2] is never
            // read, so a two-argument layout is also accepted.
            boolean expectActivityLaunch = FeatureFlags.hasConfirmFlag() ? (boolean) args[2] : false;

            if(getManager().handlesAccount(account)) {
                getManager().confirmPassword(CRuntime.userId, response, account, expectActivityLaunch);
                // The value setResult returns is used directly as this hook's return value.
                return setResult(null);
            }

            getTag();
            Arrays.toString(args);

            // Any exception from the base hook is printed and the method returns false instead of
            // letting it reach the proxy.
            try {
                return super.beforeCall(receiver, method, args);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return false;
        }

        /**
         * The tag identifies this hook to whatever reads getTag; the string is decoded at each
         * call.
         */
        @Override
        public String getTag() {
            return NPStringFog.decode("");
        }
    }


    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing
     * AccountManagerHook. Reads six fixed slots and lets the client answer through the response
     * when it handles the account type.
     */
    private class GetAuthTokenByFeaturesHook extends MethodHook {

        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            String tokenType = (String) args[2];
            String[] features = (String[]) args[3];
            boolean expectActivityLaunch = (boolean) args[4];
            Bundle options = (Bundle) args[5];
            if(getManager().handlesType(type)) {
                getManager().getAuthTokenByFeatures(CRuntime.userId, response, type, tokenType, features, expectActivityLaunch, options);
                setResult(null);
                return true;
            }

            getTag();
            return super.beforeCall(receiver, method, args);
        }

        @Override
        public String getTag() {
            return NPStringFog.decode("");
        }
    }

    /**
     * Reuses the parent's beforeCall unchanged; only the tag differs, so the registration it backs
     * can be told apart through getTag.
     */
    private class GetAuthTokenByFeaturesAltHook extends GetAuthTokenByFeaturesHook {

        private GetAuthTokenByFeaturesAltHook() {
            super();
        }

        @Override
        public String getTag() {
            return NPStringFog.decode("");
        }
    }


    /**
     * Handled types are listed by the client through the response using the requested features;
     * unhandled calls may get the calling package written into args[3] when
     * passesPackageForAccountQueries is true.
     */
    private static class GetAccountsByTypeHook extends MethodHook {

        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String)args[1];
            String[] features = (String[]) args[2];
            if(getManager().handlesType(type)) {
                getManager().getAccountsByType(CRuntime.userId, response, type, features);
                setResult(null);
                return true;
            }

            if(FeatureFlags.passesPackageForAccountQueries()) {
                args[3] = getCallingPackage();
            }

            Arrays.toString(features);

            return super.beforeCall(receiver, method, args);
        }
    }



    /**
     * A null type or a type the client handles is answered from the client's list. Other types go
     * to the base hook, after the third slot is replaced with the calling package when args has
     * more than two entries and that slot holds a String. Example: type null gives
     * getAccountList(userId, null); an unhandled type with args [type, x, "pkg"] is forwarded with
     * the calling package in args[2].
     */
    private static class GetAccountsForPackageHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            String type= (String) args[0];

            if(!(type==null) && !getManager().handlesType(type)) {
                if(args.length > 2) {
                    if (args[2] instanceof String) {
                        args[2] = getCallingPackage();
                    }
                }

                return super.beforeCall(receiver, method, args);
            }

            // answer with the accounts the manager holds
            return setResult(getManager().getAccountList(CRuntime.userId, type));
        }
    }


    /**
     * Every call is answered from the client with a null type, so the requested type does not
     * narrow the list and the call never reaches the base hook.
     */
    private static class GetAllAccountsHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            String type = (String)args[0];

            Account[] ax = getManager().getAccountList(CRuntime.userId, null);

            Arrays.toString(ax);

            setResult(ax);
            return true;

        }
    }


    /**
     * Builds the answer only from the client's records for the requested type and never calls the
     * base hook. Each record is kept unless AccountFilter.isHidden(type, external) is true.
     * Example: records (a, t1, external false) and (b, t2, external true) with t2 hidden for
     * external records yield just Account(a, t1).
     */
    private static class GetAccountsByTypeAndPackageHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            String type = (String)args[0];


            AccountRecord[] records = getManager().getAccountRecords(CRuntime.userId, type);
            List<Account> l = new ArrayList<>();
            for(AccountRecord record : records) {

                // skip accounts the filter hides
                if(!AccountFilter.isHidden(record.type, record.external)) {
                    // Account's constructor rejects an empty name or type with
                    // IllegalArgumentException, so a record lacking either would fail the whole
                    // call.
                    l.add(new Account(record.name, record.type));
                }
            }

            setResult(l.toArray(new Account[l.size()]));
            return true;
        }
    }

    /**
     * Same record filtering as the type-and-package hook, so changes to the visibility rule need
     * to be made in both places to keep the two listings consistent.
     */
    private static class GetAccountsArrayHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object[] args) {
            String type = (String)args[0];


            AccountRecord[] records = getManager().getAccountRecords(CRuntime.userId, type);
            List<Account> l = new ArrayList<>();
            for(AccountRecord record : records) {

                // skip accounts the filter hides
                if(!AccountFilter.isHidden(record.type, record.external)) {
                    l.add(new Account(record.name, record.type));
                }
            }

            // An empty record array, or one whose records are all hidden, gives an empty Account
            // array rather than null.
            Account[] aL = l.toArray(new Account[l.size()]);

            Arrays.toString(aL);

            setResult(aL);
            return true;
        }
    }
}
