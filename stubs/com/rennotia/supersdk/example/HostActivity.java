// Stand-in for the super SDK (the host that loads this channel): an example host Activity doing the host's part.
package com.rennotia.supersdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennotia.bridgedeep19196.DKPAppLife;
import com.rennotia.bridgedeep19196.DKPAuth;
import com.rennotia.bridgedeep19196.DKPLogin;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.model.params.UserInfo;

public class HostActivity extends Activity {
    private final DKPAppLife mAppLife = new DKPAppLife();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppLife.onCreate(this);
        new DKPAuth().auth(this, new YLAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                System.out.println("onAuthSuccess");
                DKPLogin login = new DKPLogin();
                login.registerLogoutCallBack(new YLLogoutCallBack() {
                    @Override
                    public void onLogoutSuccess() {
                        System.out.println("onLogoutSuccess");
                    }

                    @Override
                    public void onSwitch() {
                        System.out.println("onSwitch");
                    }
                });
                login.Login(HostActivity.this, new YLLoginCallBack() {
                    @Override
                    public void onLoginSuccess(UserInfo userInfo) {
                        System.out.println("onLoginSuccess " + userInfo.getUserName() + " " + userInfo.getToken());
                    }

                    @Override
                    public void onLoginFailed() {
                        System.out.println("onLoginFailed");
                    }

                    @Override
                    public void onLoginCanceled() {
                        System.out.println("onLoginCanceled");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                System.out.println("onAuthFailed");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppLife.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mAppLife.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAppLife.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppLife.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppLife.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAppLife.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mAppLife.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAppLife.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        mAppLife.onBackPressed();
        super.onBackPressed();
    }
}
