/*
 * Runs document viewer tasks one at a time on a DV_TaskMachine, taking them from seven queues
 * indexed by each task's priority. addTask queues a task and calls trigger, which starts the head
 * of the highest non-empty queue only when no task is current. When the machine reports a result
 * through handleTaskResult, a main-looper handler finishes the task, clears mCurTask and triggers
 * the next one, so the chain keeps itself going. A task that fails with error code 65536 gets one
 * retry at its queue head; an out-of-memory status cancels every cancellable queued task and warns
 * the user.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.util.ArrayList;

class DV_TaskServer {
	private DV_TaskMachine mTaskMachine;
	private boolean mCanAddTask;
	private DV_Task mCurTask;
	/**
	 * Task given the single out-of-memory retry; while set, any further 65536 failure is finished
	 * instead of retried.
	 */
	private DV_Task mOOMTask;
	private DV_DocOpt mDocOpt;

	/**
	 * Seven queues, where the index equals the DV_Task priority 0..6; a higher index is served
	 * first.
	 */
	private ArrayList<ArrayList<DV_Task>> mTaskLists;
	/**
	 * Scratch list that collects cancelled tasks so they are removed after each queue is iterated,
	 * because removing inside the for-each would throw ConcurrentModificationException.
	 */
	private ArrayList<DV_Task> mTmpList;

	public final static int MSG_TASKFINISH = 0x1;
	public final static int MSG_OOMOCCUR = 0x2;
	public final static int MSG_MODTASKFINISH = 0x3;

	private Handler mAsynHandler;
	private Handler mSyncHandler;

	public DV_TaskServer(DV_DocOpt opt) {
		mDocOpt = opt;
		mTaskMachine = new DV_TaskMachine(opt, this);
		mCanAddTask = true;
		mCurTask = null;
		mOOMTask = null;
		mTaskLists = new ArrayList<ArrayList<DV_Task>>();
		for (int i = 0; i < 7; i++) {
			mTaskLists.add(new ArrayList<DV_Task>(8));
		}
		mTmpList = new ArrayList<DV_Task>(8);
		mAsynHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DV_Task task;
				switch (msg.what) {
				case MSG_TASKFINISH:
				case MSG_MODTASKFINISH:
					task = (DV_Task) msg.obj;
					// error code 65536: the task ran out of memory, retry it once at the head of its queue
					if (task.extErrorCode() == 65536) {
						// First such failure: remember it, reset it and put it at the front of its
						// queue.
						if (mOOMTask == null) {
							mOOMTask = task;
							task.reinit();
							addTaskToHead(task);
						} else {
							if (task == mOOMTask) {
								mOOMTask = null;
							}
							task.finish();
						}
						// Reset the machine status to 1 unless a stop is under way (3, set by
						// stopServer) or done (4, read by isServerStopped).
						if (mTaskMachine.getMachineStatus() != 3
								&& mTaskMachine.getMachineStatus() != 4) {
							mTaskMachine.setMachineStatus(1);
						}
					} else {
						if (task == mOOMTask) {
							mOOMTask = null;
						}
						task.finish();
					}
					// Clearing the current task before trigger is what lets trigger start the next
					// queued task.
					mCurTask = null;
					trigger();
					DV_Document doc = (DV_Document) mDocOpt.getDocViewer()
							.getDocument();
					if (mCurTask == null && doc != null
							&& doc.isDocumentOpened()) {
						mDocOpt.isAutoScrolling();
					}
					break;
				case MSG_OOMOCCUR:
					task = (DV_Task) msg.obj;
					if (task == mCurTask) {
						mCurTask = null;
					}
					task.finish();
					// Cancelled tasks are finished through the sync handler, which does not start
					// further work.
					cancelAllTasks(false);
					trigger();
					Toast.makeText(mDocOpt.getDocViewer().mContext, "无可用内存，请保存并退出APP", Toast.LENGTH_LONG).show();
					App.instance().getEventManager().onLowMemory();
					break;
				default:
					break;
				}
			}
		};

		// Only finishes the task, leaving mCurTask and the queues alone, so nothing new is
		// started.
		mSyncHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_TASKFINISH:
				case MSG_MODTASKFINISH:
					((DV_Task) (msg.obj)).finish();
					break;
				default:
					break;
				}
			}
		};
	}

	private DV_Task getTask() {
		DV_Task task = null;
		ArrayList<DV_Task> list;
		// While auto-scrolling with ST_FOR_AUTOSCROLL on, only queue 4 is served, even if other
		// queues hold tasks, and its task runs at urgent-display thread priority.
		if (DV_Constants.ST_FOR_AUTOSCROLL && mDocOpt.isAutoScrolling()) {
			list = mTaskLists.get(4);
			if (list.size() > 0) {
				task = list.get(0);
				task.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
			}
		} else {
			// highest priority queue first
			for (int p = 6; p >= 0; p--) {
				list = mTaskLists.get(p);
				if (list.size() > 0) {
					task = list.get(0);
					break;
				}
			}
		}
		return task;
	}

	/**
	 * Returns false when the task is not in its queue, for example once trigger has started it.
	 */
	private boolean removeTask(DV_Task task) {
		return mTaskLists.get(task.getPriority()).remove(task);
	}

	/**
	 * Returns the task once queued, or null when adding is disabled or the machine is stopping or
	 * stopped.
	 */
	public DV_Task addTask(DV_Task task) {
		if (mCanAddTask
				&& mTaskMachine.getMachineStatus() != 3
				&& mTaskMachine.getMachineStatus() != 4) {
			mTaskLists.get(task.getPriority()).add(task);
			trigger();
			return task;
		}
		return null;
	}

	/**
	 * Bypasses the queues and mCurTask; the machine runs the task directly.
	 */
	public DV_Task addTaskSync(DV_Task task) {
		mTaskMachine.executeSync(task);
		return task;
	}

	/**
	 * Unlike addTask, ignores mCanAddTask and the machine status.
	 */
	public DV_Task addTaskToHead(DV_Task task) {
		mTaskLists.get(task.getPriority()).add(0, task);
		trigger();
		return task;
	}

	public void cancelAllTasks(boolean sync) {
		for (ArrayList<DV_Task> list : mTaskLists) {
			for (DV_Task t : list) {
				if (t.canCancel()) {
					t.cancel();
					handleTaskResult(t, true);
					mTmpList.add(t);
				}
			}
			list.removeAll(mTmpList);
			mTmpList.clear();
		}
	}

	/**
	 * Only a cancellable task still waiting in its queue is cancelled; the running task has
	 * already left its queue.
	 */
	public boolean cancelTask(DV_Task task) {
		if (task.canCancel()) {
			if (removeTask(task)) {
				task.cancel();
				handleTaskResult(task, true);
			}
		}
		return true;
	}

	/**
	 * Empties the queues without cancelling or finishing the tasks in them.
	 */
	public void clearTask() {
		mTmpList.clear();
		for (ArrayList<DV_Task> lst : mTaskLists) {
			lst.clear();
		}
	}

	public void disableAddTask() {
		mCanAddTask = false;
	}

	public void enableAddTask() {
		mCanAddTask = true;
	}

	public void handleTaskResult(DV_Task task, boolean sync) {
		Message msg = Message.obtain();
		// Status -2 overrides this choice, so the async handler takes the out-of-memory path.
		msg.what = task.isModify() ? MSG_MODTASKFINISH : MSG_TASKFINISH;
		if (task.mStatus == -2) {
			msg.what = MSG_OOMOCCUR;
		}

		msg.obj = task;
		if (sync)
			mSyncHandler.sendMessage(msg);
		else
			mAsynHandler.sendMessage(msg);
	}

	/**
	 * True if a modify task for doc is queued at priority 6, is running, or has finished but its
	 * async message is still pending; other priorities are not scanned.
	 */
	public boolean haveModifyTask(DM_Document doc) {
		for (DV_Task t : mTaskLists.get(6)) {
			if (t.isModify() && t.mDocument == doc)
				return true;
		}
		if (mCurTask != null) {
			if (mCurTask.isModify() && mCurTask.mDocument == doc)
				return true;
		}
		if (mAsynHandler.hasMessages(MSG_MODTASKFINISH))
			return true;
		return false;
	}

	public boolean isServerStopped() {
		return 4 == mTaskMachine.getMachineStatus();
	}

	public void stopServer() {
		mTaskMachine.setMachineStatus(3);
	}

	/**
	 * Starts at most one task, and the chosen task leaves its queue before execute.
	 */
	public void trigger() {
		if (null == mCurTask) {
			mCurTask = getTask();
			if (null != mCurTask) {
				removeTask(mCurTask);
				mTaskMachine.execute(mCurTask);
			}
		}
	}
}
