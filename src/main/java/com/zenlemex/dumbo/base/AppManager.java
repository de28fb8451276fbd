/*
 * Keeps a process-wide stack of Activity instances, where addActivity pushes onto it and the other
 * methods search it, finish its entries or remove them. The newest activity is always the last
 * element. The stack is static, so every AppManager instance shares it, and the instance methods
 * are reached through a lazily created singleton. Methods other than addActivity and
 * getCurrentActivity assume addActivity has already run once. The finishing methods remove the
 * entry and also call Activity.finish, whereas removeActivity only removes it.
 */
package com.zenlemex.dumbo.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Objects;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * 
 */
public class AppManager {
	private  Context context;
	private static Stack<Activity> activityStack;// activity栈
	
	private static AppManager instance;

	private AppManager(Context context){
		this.context = context;
	}
	private AppManager(){}
	
	/**
	 * 单例模式
	 */
	public static AppManager getInstance(){
		if(instance == null)instance = new AppManager();
		return instance;
	}

	/**
	 * 单例模式
	 */
	public static AppManager getInstance(Context mContext){
		// The context is stored only when this call creates the instance; if getInstance() ran
		// first, the stored context stays null and every later argument is ignored.
		if(instance == null){
			instance = new AppManager(mContext);
		}
		return instance;
	}

	/**
	 * 获取指定的Activity
	 *
	 * @param clazz
	 */
	public Activity getActivity(Class<?> clazz) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(clazz)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 获取当前Activity(堆栈中最后一个压入的)
	 */
	public static Activity getCurrentActivity() {
		// Throws NullPointerException with this message if no activity was ever added, but returns
		// null once an existing stack has been emptied.
		Objects.requireNonNull(activityStack, "Activity stack is Null,your Activity must extend KJActivity");
		if (activityStack.isEmpty())
			return null;
		Activity activity = activityStack.lastElement();
		return activity;
	}

	public void restartApp(Context cxt) {
		try {
			// Every tracked activity is finished before the package restart and System.exit(0). An
			// exception at any step is caught and dropped, and the method then returns normally.
			finishAllActivities();
			ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(cxt.getPackageName());
			System.exit(0);
		} catch (Exception e) {

		}
	}

	/**
	 * 添加Activity到堆栈
	 *
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		activityStack.add(activity);
	}

	public Activity getLastActivity() {
		return activityStack.lastElement();
	}

	/**
	 * 结束当前Activity(堆栈中最后一个压入的)
	 */
	public  void finishLastActivity() {
		// Stack.lastElement throws NoSuchElementException when the stack is empty.
		finishActivity(activityStack.lastElement());
	}

	/**
	 * 结束指定的Activity(重载)
	 *
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 *
	 * @param clazz
	 */
	public void finishActivitiesOf(Class<?> clazz) {
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().equals(clazz)) {
				// Removing through the iterator keeps the loop valid; calling activityStack.remove
				// inside this loop would throw ConcurrentModificationException on the next step.
				iterator.remove();
				activity.finish();
			}
		}
	}
	
	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		int activitySize = activityStack.size();
		for (int i = 0; i < activitySize; i++) {
			// Each activity is finished by index, and only then is the whole stack cleared in one
			// step.
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 获取堆栈中Activity的数目
	 */
	public int getActivityCount(){
		return activityStack.size();
	}

	public void removeActivity(Activity activity){
		if(activity!=null){
			activityStack.remove(activity);
		}
	}


	/**
	 * 结束指定类之上的Activity
	 *
	 * @param clazz
	 */
	public void finishActivitiesAbove(Class<?> clazz) {
		// Example: with the stack [A, B, C, D] and clazz B, D and then C are finished and the loop
		// stops with B on top. If no activity of clazz is present, the stack is emptied.
		while (true) {
			if(activityStack.size() == 0)break;
			Activity activity = activityStack.peek();
			if (activity.getClass() != clazz) {
				finishActivity(activity);
			}else {
				break;
			}
		}
	}
	
}
