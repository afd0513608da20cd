/*
 * Keeps an undo/redo history of ProjectPageVO snapshots in a list with a cursor into it. The list
 * always starts with one blank snapshot, AddUnDoRedoRecord drops anything after the cursor before
 * appending, and Undo and Redo move the cursor one step while clamping it at both ends. Because
 * the cursor is static, all instances share it, so only one manager can be in use at a time.
 */
package com.telmeto.hprinter.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnDoReDoManage implements Serializable {
    public List<ProjectPageVO> recordList = new ArrayList<>();//模仿堆栈存储
    /**
     * This cursor is static, so every instance shares it. Creating a new manager resets
     * it.
     */
    public static int currentIndex = 0;//记录游标所在位置

    public UnDoReDoManage(){
        ProjectPageVO newPageVo = new ProjectPageVO();
        // Seeds the list with a blank page so Undo at the start still has index 0 to return.
        recordList.add(newPageVo);
        currentIndex = 0;
    }

    //添加记录
    public void AddUnDoRedoRecord(ProjectPageVO pageVO){
        // Cuts the redo branch, for example size 5 with cursor 2 removes two entries leaving size
        // 3.
        while(recordList.size() > currentIndex + 1){
            recordList.remove(recordList.size() - 1);
        }
        // Checked before appending, so the list never exceeds 99: at size 99 the oldest entry
        // goes, the new one is added and the cursor stays at 98.
        if(recordList.size()>=99){
            recordList.remove(0);//缓存最多保留99条
        }
        // Entries after the cursor are dropped above, then the new entry is appended at the end.
        recordList.add(pageVO);
        currentIndex =recordList.size()-1;
        Log.e("add",""+recordList.size());
        Log.e("add",""+currentIndex);
    }

    //清空记录
    public void ClearDoRedoRecord(){
        recordList.clear();
        ProjectPageVO newPageVo = new ProjectPageVO();
        recordList.add(newPageVo);
        currentIndex = recordList.size() - 1;

        Log.e("ClearDoRedoRecord",""+recordList.size());
        Log.e("ClearDoRedoRecord",""+currentIndex);
    }

    //撤销记录
    public ProjectPageVO Undo(){
        // Undo at cursor 0 returns the blank seed page again instead of failing.
        if(currentIndex > 0){
            currentIndex = currentIndex - 1;
        }else{
            currentIndex = 0;
        }
        Log.e("Undo",""+recordList.size());
        Log.e("Undo",""+currentIndex);
        return recordList.get(currentIndex);
    }

    //重做记录
    public ProjectPageVO Redo(){
        // Redo at the newest entry returns that same entry again.
        if(currentIndex < recordList.size() - 1){
            currentIndex = currentIndex + 1;
        }else{
            currentIndex = recordList.size() - 1;
        }
        Log.e("Redo",""+recordList.size());
        Log.e("Redo",""+currentIndex);
        return recordList.get(currentIndex);
    }
}
