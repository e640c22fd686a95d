package com.zennevex.job;

/**
 * 
 * 定义用于唯一标识JOB实例的策略生成接口.
 */
public interface InstanceIdGenerator {
    /**
     * 生成唯一标识JOB实例.
     *
     * @return 唯一标识JOB实例
     */
    String generate();
}
