package com.fenralia.haofang.nps.ViewPresenter;

/**
 * Nps弹窗问卷：按配置端配置的延迟、概率以及文案弹出，拒绝或参与的次数超出配置端指定范围时，
 * 就不再弹窗
 */
public interface NpsListener {
}
