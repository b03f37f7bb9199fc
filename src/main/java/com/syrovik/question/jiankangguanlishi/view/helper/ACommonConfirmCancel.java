/*
 * Base callback with empty cancel and confirm hooks; subclasses override only the hooks they need.
 */
package com.syrovik.question.jiankangguanlishi.view.helper;

public abstract class ACommonConfirmCancel {

    public void onCancel() {}
    public void onConfirm() {}
}
