create table users (
	id bigint auto_increment primary key,
	name varchar(64) not null,
	is_deleted int default 0 not null
);
