/*
 * Samples the threads of its own process from /proc/<pid>/task/<tid>/stat, turning each stat line
 * into a record of id, name, state, flags, priority and user and system run times. collect builds
 * the records and the concatenated raw text under the sensor lock. It keeps the new set only when
 * that text differs from the last kept text. flush logs the kept set while the sensor runs and the
 * latest collect produced a changed set, because an unchanged collect empties currentThreads.
 */
package com.garrobex.security.mtd.datacollection;

import com.solmetro.gd.log.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

class ThreadsSensor extends LoggingSensor {
	private static ThreadsSensor instance = null;

	/**
	 * Raw stat text of the last kept collection and of the current one; comparing them decides
	 * whether a collection is kept.
	 */
	private String lastThreadStat;
	private String threadStat;

	/**
	 * threads is the last kept set, keyed by thread id; currentThreads is the set from the latest
	 * collection, emptied when nothing changed.
	 */
	private HashMap<String, HashMap<String, Object>> threads;
	private HashMap<String, HashMap<String, Object>> currentThreads;

	private ThreadsSensor() {
		super();
		this.sensorId = SensorType.THREADS_SENSOR.getId();

		this.lastThreadStat = "";
		this.threadStat = "";

		this.threads = new HashMap<>();
		this.currentThreads = new HashMap<>();
	}

	static ThreadsSensor getInstance() {
		if (instance == null) {
			instance = new ThreadsSensor();
		}

		return instance;
	}

	@Override
	public SensorPollTask createTask() {
		return new ThreadsSensorTask(this);
	}

	@Override
	public void flush() {
		DebugLog.trace(new Throwable(), "DCTH", "");
		synchronized (this) {
			if (this.currentThreads.size() > 0 && running) {
				// After a changed collect, threads and currentThreads are the same map, so the
				// logged set is the new one.
				dataLogger.log(lastPollTime, "applicationThreads", this.threads.values().toArray());
				// lastSubmitTime advances only when something was logged.
				lastSubmitTime = lastPollTime;
			}
		}
	}

	@Override
	public void collect() {
		DebugLog.trace(new Throwable(), "DCTH", "");
		super.collect();

		synchronized (this) {
			this.threadStat = "";
			this.currentThreads = new HashMap<>();
			String taskDir = "/proc" + File.separator + android.os.Process.myPid() + "/task";
			File dChild = new File(taskDir);
			for (File fChild : dChild.listFiles()) {
				taskDir = "/proc" + File.separator + android.os.Process.myPid() + "/task" + File.separator + fChild.getName();
				File[] selfDirs = new File(taskDir).listFiles();
				if (selfDirs == null) {
					continue;
				}

				for (File threadFile : selfDirs) {
					if (threadFile.canRead() && threadFile.isFile() && threadFile.getName().equals("stat")) {
						BufferedReader input = null;
						String content = "";
						try {
							input = new BufferedReader(new FileReader(threadFile));
							StringBuilder buffer = new StringBuilder();
							String line;
							while ((line = input.readLine()) != null) {
								buffer.append(line + "\n");
							}

							content = buffer.toString();
						} catch (IOException | RuntimeException ignored) {
						}

						if (input != null) {
							try {
								input.close();
							} catch (IOException e) {
								DebugLog.error("DCTH", "", e);
							}
						}

						if (content.length() > 0) {
							// A thread name in parentheses may contain spaces, and splitting on
							// single spaces breaks it into several tokens; the last token
							// containing ")" after its first character marks where the name ends.
							String[] splitContent = content.split(" ");

							if (splitContent.length > 1) {
								int itemWithClosingParen = -1;
								for (int i = 0; i < splitContent.length; i++) {
									if ((splitContent[i].indexOf(")") > 0)) {
										itemWithClosingParen = i;
									}
								}

								// Rejoins the name: for "123 (my thread) S 1" the tokens are 123,
								// (my, thread), S, 1 and the marker is 2, so the array shrinks by
								// one, field 1 becomes "(my thread)" and each later field i is
								// read from token i + 1, putting S at 2.
								if (itemWithClosingParen != 1) {
									int indexOffset = 1;// the merged name parts collapse into field 1
									int arraySize = splitContent.length + 1 - itemWithClosingParen;
									String[] fixedSplit = new String[arraySize];
									fixedSplit[0] = splitContent[0];
									fixedSplit[1] = splitContent[1];

									for (int i = 2; i <= itemWithClosingParen; i++)
										fixedSplit[1] = fixedSplit[1] + " " + splitContent[i];

									for (int i = 2; i < fixedSplit.length; i++)
										fixedSplit[i] = splitContent[i + itemWithClosingParen - indexOffset];

									splitContent = fixedSplit;
								}

								if (splitContent.length > 1) {
									HashMap<String, Object> item = new HashMap<>();

									// 0 numeric pid
									item.put("applicationThreadID", Long.valueOf(splitContent[0].trim()));

									// 1 thread name
									item.put("applicationThreadName", splitContent[1].trim());

									// 2 state char
									item.put("applicationThreadState", splitContent[2].trim());

									// 8 flags uint
									item.put("applicationThreadFlags", Integer.valueOf(splitContent[8].trim()));

									// 17 priority
									item.put("applicationThreadPriority", Integer.valueOf(splitContent[17 ].trim()));

									// 13 utime user mode jiffies
									item.put("applicationThreadUserRuntime", Long.valueOf(splitContent[13].trim()));

									// 14 stime kernel mode jiffies
									item.put("applicationThreadSystemRuntime", Long.valueOf(splitContent[14].trim()));

									// Keyed by the thread id text, so each thread appears once;
									// the name keeps its parentheses since only whitespace is
									// trimmed.
									this.currentThreads.put(splitContent[0].trim(), item);

									this.threadStat = this.threadStat + content + "\n";
								}
							}
						}

					} else if (threadFile.canRead() && threadFile.isDirectory()) {
						// Directories are not traversed
					}
				}
			}
		}

		// Empty or unchanged text keeps the previous threads set and clears currentThreads, so the
		// next flush logs nothing.
		if (this.threadStat.length() > 0 && !this.threadStat.equals(this.lastThreadStat)) {
			this.lastThreadStat = this.threadStat;
			this.threads = this.currentThreads;
		} else {
			this.currentThreads = new HashMap<>();
		}
	}

	private static class ThreadsSensorTask extends SensorPollTask {

		private ThreadsSensorTask(Sensor s) {
			super(s);
		}

	}
}
