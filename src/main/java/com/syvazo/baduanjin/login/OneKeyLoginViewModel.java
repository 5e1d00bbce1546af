/*
 * Holds the inputs for a one-key phone login and sends them. Callers set token, opToken and
 * operator through the setters before calling requestLogin, which runs the request through a
 * RequestChain. Its scope is tagged, tied to this model's loading state and de-duplicator, and
 * given the one-phone login call. The de-duplicator is cleared when the model is cleared.
 */
package com.syvazo.baduanjin.login;

import com.ixdatia.android.arch.action.RxActionDeDuper;
import com.ixdatia.datasdk.app.ApiClient;
import com.ixdatia.datasdk.model.Account;
import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import app.net.LoadingState;

import request.RequestChain;
import request.RequestScope;

import java.util.Map;

import kotlin.Unit;

import viewmodel.BaseViewModel;

public final class OneKeyLoginViewModel extends BaseViewModel {
    public final RxActionDeDuper deDuper = new RxActionDeDuper();
    public final LoadingState loadingState = new LoadingState();
    public Account account = new Account();
    public String token     = "";
    public String opToken   = "";
    public String operator  = "";
    public String phone     = "";

    public final void requestLogin() {
        Map<String, Object> params = new HashMapReplaceNull();

        // Only these three fields are sent; phone is not part of the request.
        params.put("token", token);
        params.put("op_token", opToken);
        params.put("operator", operator);

        // The chain's lambda configures its scope through createLoginRequest and execute starts
        // it; phone is blanked straight after, not when the response arrives.
        RequestChain.create((scope) -> {
            return createLoginRequest(this, params, (RequestScope) scope);
        }).execute();
        phone = "";
    }

    public final LoadingState getLoadingState() {
        return this.loadingState;
    }

    public final Account getAccount() {
        return this.account;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.deDuper.clear();
    }

    public static final Unit createLoginRequest(OneKeyLoginViewModel viewModel, Map params, RequestScope scope) {
        // The tag is built from the openid of the account this model currently holds.
        scope.setTag("otherLogin" + viewModel.account.openid);
        LoadingState state = viewModel.loadingState;
        scope.setLoadingState(state);
        scope.setDeDuper(viewModel.deDuper);
        scope.setRequest(ApiClient.getInstance().getBasicService().loginByOnePhone(params));
        // Returns Unit.INSTANCE because the chain's lambda must yield a Unit result.
        return Unit.INSTANCE;
    }

    public final void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public final void setOperator(String operator) {
        this.operator = operator;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }


}
