/*
 * Runs DV_Task objects on a single background thread, or on the caller's thread through
 * executeSync, and passes each finished or skipped task to DV_TaskServer. A task runs only if it
 * is not cancelled and its status is 1, and an extended error code of 65536 sets the machine to
 * STATUS_OOM. Setting STATUS_EXIT shuts the executor down, and the next execute call creates a
 * fresh one.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*package*/ class DV_TaskMachine implements Runnable {
	public final static int STATUS_GOOD = 1;
	public final static int STATUS_OOM = 2;	
	public final static int STATUS_EXIT = 3;
	public final static int STATUS_EXITED = 4;
	private ExecutorService mExecutor;
	private DV_Task mCurTask;
	private DV_TaskServer mTaskServer;
	private int mMachineStatus;
	
	public DV_TaskMachine(DV_DocOpt docopt, DV_TaskServer taskServer){
		mTaskServer = taskServer;
		mMachineStatus = STATUS_GOOD;
		mExecutor = Executors.newSingleThreadExecutor();
	}
	 
	/**
	 * The task is stored in mCurTask and prepared before this Runnable is queued, and run reads
	 * mCurTask when it starts, so a later execute call can replace the task an earlier queued run
	 * picks up.
	 */
	public void execute(DV_Task task){
		if(mExecutor.isShutdown())
			mExecutor = Executors.newSingleThreadExecutor();
		mCurTask = task;
		task.prepare();
		mExecutor.execute(this);
	}
	
	public void executeSync(DV_Task task){
		if(task!=null){
			if(!task.isCanceled()&& 
		        task.getStatus()==1){
				task.execute();
				// 65536: out of memory reported by the task
				if(task.extErrorCode()==65536)
					setMachineStatus(STATUS_OOM);
			}
			// The true flag tells the server that the result came from the synchronous path; the
			// task is reported even when it was cancelled or skipped.
			mTaskServer.handleTaskResult(task, true);
		}
	}
	
	public int getMachineStatus(){
		return mMachineStatus;
	}
	
	@Override
	public void run(){
		DV_Task task = mCurTask;
		// The thread takes the task's priority, or background priority when no task is set.
		android.os.Process.setThreadPriority(task!=null?task.getThreadPriority():android.os.Process.THREAD_PRIORITY_BACKGROUND);
		if(task!=null){
			if(!task.isCanceled()&& 
		       task.getStatus()==1){
				task.execute();
				int extErrorCode = task.extErrorCode();
				if(extErrorCode==65536)
					setMachineStatus(STATUS_OOM);
			}
			mTaskServer.handleTaskResult(task, false);
		}
	}
	
	public void setMachineStatus(int status){
		mMachineStatus = status;
		if(status==STATUS_EXIT)
			mExecutor.shutdown();
	}

}
