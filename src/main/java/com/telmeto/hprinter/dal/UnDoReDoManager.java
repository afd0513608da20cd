/*
 * Keeps page snapshots on two stacks for undo and redo, where the last entry of undoList is the
 * current state. undo moves the top snapshot to redoList and returns the new top, the state before
 * it. redo moves the top of redoList back onto undoList and returns it. Adding a record does not
 * clear redoList.
 */
package com.telmeto.hprinter.dal;

import com.telmeto.hprinter.model.ProjectPageVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Undo/Redo
 */

public class UnDoReDoManager implements Serializable {
    // 返回队列
    private List<ProjectPageVO> undoList = new ArrayList<ProjectPageVO>();
    // 重做队列
    private List<ProjectPageVO> redoList = new ArrayList<ProjectPageVO>();

    public boolean isCanUndo() {
        return undoList.size() > 0;
    }

    public boolean isCanRedo(){
        return redoList.size() > 0;
    }

    //添加到返回记录中
    public void addUnDoRedoRecord(ProjectPageVO vo)
    {
        undoList.add(vo);
    }

    public void clearDoRedoRecord(){
        undoList.clear();
        redoList.clear();
    }

    public ProjectPageVO undo() {
        ProjectPageVO vo = null;

        // E.g. undo on [A,B,C] leaves [A,B], redo [C], and returns B; undo on [A] moves A to redo
        // but returns null.
        if(undoList.size() > 0) {
            // 末尾添加对象
            redoList.add(undoList.get(undoList.size() -1 ));
            // 移除最后一次改变的对象
            undoList.remove(undoList.get(undoList.size() -1));
            // 返回最后一次改变的前一次数据对象
            if(undoList.size() != 0) {
                vo = undoList.get(undoList.size() -1);
            }
        }

        return vo;
    }

    public ProjectPageVO redo() {
        ProjectPageVO vo = null;

        if(redoList.size() > 0) {
            // The snapshot redone becomes the top of undoList, so a following undo returns to the
            // state before it.
            vo = redoList.get(redoList.size() -1);
            undoList.add(vo);
            redoList.remove(vo);
        }

        return vo;
    }
}
