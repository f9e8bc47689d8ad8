/*
 * Connects a LoginActivity's annotated view fields and click handling to its inflated layout
 * through ButterKnife. bind looks up each required view by id in source, casts it into the
 * matching field of target, and for clickable ids attaches a DebouncingOnClickListener that
 * forwards to target.onClick. The views rl_yan and bt_login get only a listener and no field.
 * unbind sets the ten fields back to null.
 */
package com.bm.sheying.view.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.sheying.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source, so the layout must contain
        // every id used below. The quoted description only names the field or method in that
        // failure message.
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.ll_out, "field 'll_out' and method 'onClick'");
        target.ll_out = finder.castView(view, R.id.ll_out, "field 'll_out'");
        // Every listener forwards to the single target.onClick, which tells the views apart by id.
        // The debouncing base class drops repeated clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
        target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
        target.et_psw = finder.castView(view, R.id.et_psw, "field 'et_psw'");
        view = finder.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onClick'");
        target.rl_close = finder.castView(view, R.id.rl_close, "field 'rl_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_yan, "field 'ivYan'");
        target.ivYan = finder.castView(view, R.id.iv_yan, "field 'ivYan'");
        view = finder.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onClick'");
        target.iv_qq = finder.castView(view, R.id.iv_qq, "field 'iv_qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'onClick'");
        target.iv_wx = finder.castView(view, R.id.iv_wx, "field 'iv_wx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_yan has no bound field, so only its listener is attached, and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_yan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bt_login is bound the same way: a listener only, with no field.
        view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The listeners attached in bind stay on the
        // views.
        target.nav = null;
        target.ll_out = null;
        target.tv_forget_pwd = null;
        target.et_phone = null;
        target.et_psw = null;
        target.rl_close = null;
        target.ivYan = null;
        target.iv_qq = null;
        target.iv_wx = null;
        target.tv_register = null;
    }
}
